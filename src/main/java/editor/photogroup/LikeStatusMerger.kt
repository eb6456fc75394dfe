package editor.photogroup

import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment
import com.meta.box.util.GsonUtil

/**
 * Merges like status into the current photo list.
 *
 * Receives a [String] event containing a JSON array of
 * [GroupPhoto] items with updated like status. Each matching item
 * in the current LiveData list has its like count and isLike flag updated.
 */
class LikeStatusMerger(
    private val fragment: GroupPhotoFragment
) : (String) -> Unit {

    override fun invoke(event: String) {
        if (event.isBlank()) {
            return
        }

        // When the JSON cannot be parsed the result is null and the event is dropped.
        val parsedData: ArrayList<GroupPhoto>? = GsonUtil.gsonSafeParseCollection<ArrayList<GroupPhoto>>(event)

        if (parsedData == null) {
            return
        }

        val viewModel = fragment.viewModel
        val data = viewModel.groupPhotoData
        val responseData = data.value?.first
        if (responseData == null) {
            return
        }

        val list = data.value?.second
        if (list == null) {
            return
        }

        // Photos are matched by photoId and updated in place. Photos absent from the event keep
        // their values, and for a duplicated id the first match wins.
        for (groupPhoto in list) {
            val match = parsedData.find { item -> item.photoId == groupPhoto.photoId }
            if (match != null) {
                groupPhoto.likeCount = match.likeCount
                groupPhoto.isLike = match.isLike
            }
        }
        // The list is mutated in place before this call, so the same list object is passed on.
        data.value = Pair(responseData, list)
    }
}
