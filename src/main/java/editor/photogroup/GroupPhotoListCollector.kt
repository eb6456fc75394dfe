/*
 * Merges each result from the group photo list request into the view model's groupPhotoOutput,
 * starting from the photos already posted there.
 */
package editor.photogroup

import app.util2.AppUtils.buildPagingState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.GroupPhoto
import kotlinx.coroutines.flow.FlowCollector

class GroupPhotoListCollector(
    private val viewModel: GroupPhotoViewModel,
    private val refresh: Boolean
) : FlowCollector<DataResult<List<GroupPhoto>>> {
    override suspend fun emit(value: DataResult<List<GroupPhoto>>) {
        // A page that failed is not counted, so the next load asks for it again.
        if (!value.isSuccess) viewModel.pageIndex -= 1
        // Before any page has been posted, the merge starts from an empty list.
        val list = viewModel.groupPhotoOutput.value?.second?:ArrayList()

        // The last argument is true only for a successful page with an empty list. A failure or
        // null data gives false.
        val loadState = list.buildPagingState(value.data, refresh, value, value.isSuccess && value.data?.isEmpty() == true)
            viewModel.groupPhotoOutput.value = loadState

    }
}
