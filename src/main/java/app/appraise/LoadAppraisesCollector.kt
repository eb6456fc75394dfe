/*
 * Turns one page of appraise results into the next list state and posts it, combining it with the
 * current list through buildPagingState.
 */
package app.appraise

import app.util2.AppUtils.buildPagingState

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.appraise.GameAppraiseResult
import kotlinx.coroutines.flow.FlowCollector
import app.util2.AppUtils

class LoadAppraisesCollector(
    private val viewModel: AppraiseViewModel,
    private val isRefresh: Boolean
) : FlowCollector<DataResult<GameAppraiseResult?>> {

    override suspend fun emit(value: DataResult<GameAppraiseResult?>) {
        if (value.isSuccess) {
            // The page advances only on success, so a failed load asks for the same page next
            // time.
            viewModel.pageIndex++
        }

        val liveData = viewModel.commentsLiveData
        val currentList = (liveData.value ?: null)?.second
        // Leave out the current user's own appraises
        val filteredData = value.data?.dataList
            ?.filter { it.uid != viewModel.interactor.value.getUserUuid() }
            ?.toCollection(ArrayList())

        // A null result counts as not at the end, so paging can continue.
        val isEnd = value.data?.end ?: false
        val newState = currentList.buildPagingState(filteredData, isRefresh, value, isEnd)
        liveData.postValue(newState)
    }
}
