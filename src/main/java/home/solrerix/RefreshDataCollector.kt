/*
 * Handles a refresh's pair of page-one results: the second fills the author strip, and the first
 * restarts the content list through buildPagingState with the refresh flag set to true.
 */
package home.solrerix

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.data.model.home.TsContentInfo
import kotlinx.coroutines.flow.FlowCollector
import app.util2.AppUtils.buildPagingState

class RefreshDataCollector(
    private val viewModel: HomeSolreRixViewModel
) : FlowCollector<Pair<DataResult<PagingApiResult<TsContentInfo>>, DataResult<PagingApiResult<TsContentInfo>>>> {

    override suspend fun emit(value: Pair<DataResult<PagingApiResult<TsContentInfo>>, DataResult<PagingApiResult<TsContentInfo>>>) {
        // Items without a creator are dropped, and each kept creator is given its item's id; for
        // example, three items with one null creator give two authors, and the more entry then
        // makes three.
        val authors = value.second.data?.dataList?.mapNotNull { items ->
            items.creator?.also { it.id = items.id }
        }?.toMutableList() ?: mutableListOf()

        // A trailing "more" entry is appended when there are any authors
        if (authors.isNotEmpty()) {
            authors.add(DradeTixInfo(isMoreItem = true))
        }
        viewModel.authorsMutable.value = authors

        val contentAll = value.first
        if (contentAll.isSuccess) {
            viewModel.pageCount++
        }
        viewModel.contentResultLiveData.value = viewModel.contentResultLiveData.value?.second.buildPagingState(
            contentAll.data?.dataList,
            true,
            contentAll,
            contentAll.data?.end ?: false,
        )
    }
}
