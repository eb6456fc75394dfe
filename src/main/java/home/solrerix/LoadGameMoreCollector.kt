/*
 * Consumes one load-more response: it advances the page counter on success, then passes the
 * current list and the new page to buildPagingState and publishes the result as the content state.
 */
package home.solrerix

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.home.TsContentInfo
import kotlinx.coroutines.flow.FlowCollector
import app.util2.AppUtils.buildPagingState

class LoadGameMoreCollector(
    private val viewModel: HomeSolreRixViewModel
) : FlowCollector<DataResult<PagingApiResult<TsContentInfo>>> {
    override suspend fun emit(value: DataResult<PagingApiResult<TsContentInfo>>) {
        if (value.isSuccess) {
            // A failure leaves the counter alone, so the next load-more asks for the same page
            // again.
            viewModel.pageCount++
        }
        viewModel.contentResultLiveData.value = viewModel.contentResultLiveData.value?.second.buildPagingState(
            value.data?.dataList,
            false,
            value,
            value.data?.end == true,
        )
    }
}
