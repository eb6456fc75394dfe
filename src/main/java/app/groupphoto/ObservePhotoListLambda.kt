/*
 * Takes an observed value that must be a Pair of recommend state and photo list, and passes it to
 * the fragment's loadComplete.
 */
package app.groupphoto

import androidx.lifecycle.lifecycleScope
import app.result.RecommendState
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment

class ObservePhotoListLambda(private val fragment: GroupPhotoDetailFragment) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val stateAndPhotos = value as Pair<RecommendState, List<GroupPhoto>>
        // The call waits until the view lifecycle is at least created.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            fragment.loadComplete(stateAndPhotos)
        }
    }
}
