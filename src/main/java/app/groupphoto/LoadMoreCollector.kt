/*
 * Takes each page result of a group-photo request, merges it into photosData with
 * buildPagingState, and keeps pageNum in step with the pages actually received.
 */
package app.groupphoto

import app.util2.AppUtils.buildPagingState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.GroupPhoto
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集合照分页数据并更新列表
 *
 * */
class LoadMoreCollector(
    private val viewModel: GroupPhotoDetailViewModel,
    private val refresh: Boolean
) : FlowCollector<DataResult<List<GroupPhoto>>> {

    override suspend fun emit(value: DataResult<List<GroupPhoto>>) {
        // A page that failed is not counted, so the next load asks for it again.
        if (!value.isSuccess) viewModel.pageNum -= 1
        // If there is no earlier state, merging starts from an empty list.
        val old = viewModel.photosData.value?.second ?: arrayListOf()
        // Copies the page, so the removal below does not change value.data.
        val data = value.data?.let { ArrayList(it) } ?: arrayListOf()
        if (!value.data.isNullOrEmpty()) {
            // 去重
            val existIndex = value.data.find { it.photoId == viewModel.currentPhoto?.photoId }
            existIndex?.let { data.remove(it) }
        }
        // For example, a successful page that held only the current photo becomes empty after
        // removal and counts as the end.
        val isEnd = value.isSuccess && data.isEmpty()
        val state = old.buildPagingState(data, refresh, value, isEnd)
        // 刷新的情况下，补充当前的原图
        if (refresh) {
            // If state.second is null, nothing is inserted.
            viewModel.currentPhoto?.let { state.second?.add(0, it) }
        }
        viewModel.photosData.value = state
    }
}
