/*
 * Collects paged hot-game results for one request. It advances the view model's page number on
 * success and refreshes subscription states for the new games. It then merges them into the
 * current list through buildPagingState, applies backgrounds and posts the merged pair to
 * gameListLiveData.
 */
package app.home.game

import app.util2.AppUtils.buildPagingState

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.choice.ChoiceGameInfo
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 负责处理热门游戏分页数据流的收集和状态更新
 */
internal class HotGameCollector(
    private val viewModel: HomeGameTabViewModel,
    private val forceRefresh: Boolean
) : FlowCollector<DataResult<PagingApiResult<ChoiceGameInfo>>> {

    override suspend fun emit(result: DataResult<PagingApiResult<ChoiceGameInfo>>) {
        // 处理分页计数
        if (result.isSuccess) {
            // Only successful results advance the counter, so after a failure the next request
            // asks for the same page number again.
            viewModel.pageNumber++
        }

        // 获取新的游戏数据
        val newGames: List<ChoiceGameInfo>? = result.data?.dataList

        // 刷新订阅状态
        viewModel.refreshSubscriptionStates(newGames)

        // 构建 Pair 并更新 LiveData
        val currentPair = viewModel.gameListLiveData.value
        // Without an end flag in the result data, fewer than 20 games marks the end: 12 gives
        // true, 20 gives false, and missing data counts as 0, so it gives true.
        val mergedPair = currentPair?.second.buildPagingState(
            newRecords = newGames,
            isRefresh = forceRefresh,
            result = result,
            isEnd = result.data?.end ?: ((newGames?.size ?: 0) < 20)
        )

        // 应用背景图
        mergedPair.second?.let { viewModel.applyBackgrounds(it) }
        viewModel.gameListLiveData.value = mergedPair
    }
}
