/*
 * Loads one page of a label's game list and folds it into the view model's paging state. run
 * resets the page on refresh, requests that page for labelId and passes each emitted result to
 * CollectionDataCollector. The collector ends the loading indicator, advances the page on success
 * and replaces pagingState with the merged list.
 */
package app.talvolor.label

import app.util2.AppUtils.buildPagingState

import app.util2.AppUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.label.LabelGameSetViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载标签游戏集合数据协程
 */
class RequestCollectionDataCoroutine(
    private val refresh: Boolean,
    private val viewModel: LabelGameSetViewModel
) {
    
    suspend fun run() {
        if (refresh) {
            viewModel.page = 1
        }

        val result = viewModel.metaApi.getLabelGameList(
            viewModel.page,
            viewModel.labelId
        )

        result.collect(CollectionDataCollector(viewModel, refresh))
    }
    
    /**
     * 集合数据收集器，处理集合结果
     */
    class CollectionDataCollector(
        private val viewModel: LabelGameSetViewModel,
        private val refresh: Boolean
    ): FlowCollector<DataResult<PagingApiResult<ChoiceGameInfo>>> {
        
        override suspend fun emit(value: DataResult<PagingApiResult<ChoiceGameInfo>>) {
            handleResult(value)
        }

        private suspend fun handleResult(result: DataResult<PagingApiResult<ChoiceGameInfo>>) {
            // 发送加载完成状态
            viewModel.loadingFlow.emit(false)

            if(result.isSuccess) {
                // Only a success moves to the next page, so a failed load retries the same page.
                viewModel.page++
            }

            // 获取当前列表
            val currentPair = viewModel.pagingState.value
            // With no state yet the current list is null. Missing response data is passed as a
            // null list and counts as not at the end.
            val currentList = currentPair?.second

            // 构建新的数据状态
            val newListResult = currentList.buildPagingState(
                result.data?.dataList,
                refresh,
                result,
                result.data?.end == true
            )

            viewModel.pagingState.value = newListResult
        }
    }
}
