/*
 * Reloads an appraise's detail and the first page of its replies together, then hands both to the
 * view model. run resets the reply id set and page index before it builds the requests, so the
 * reply request always asks for page 1. combine pairs the latest value of each flow, and the
 * collector publishes the detail with a Refresh status so the observer redraws the full header. It
 * also passes the reply result to updateReplyList with true.
 */
package app.appraise2

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseReplyListResult
import com.meta.box.data.model.appraise.GameAppraiseData
import app.result.RecommendState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class RefreshAppraiseCoroutine(
    private val viewModel: AppraiseDetailViewModel,
    private val gameId: String,
    private val orderType: String?
) {
    suspend fun run() {
        viewModel.replyIdSet.clear()
        // The page index is read as an argument when the reply flow is created, so it must be set
        // before the combine call.
        viewModel.pageIndex = 1
        // combine waits until both flows have emitted, then emits again whenever either one does,
        // paired with the other's latest value.
        combine(
            viewModel.repository.getAppraiseDetail(gameId),//详情
            viewModel.repository.getAppraiseReplyList(viewModel.pageIndex, gameId, orderType, true),//回复列表
            Combiner()::invoke
        ).collect(RefreshAppraiseCollector(viewModel))
    }

    class Combiner {
        suspend operator fun invoke(
            result: DataResult<GameAppraiseData>,
            secondResult: DataResult<AppraiseReplyListResult>
        ): Pair<DataResult<GameAppraiseData>, DataResult<AppraiseReplyListResult>> {
            return result to secondResult
        }
    }

    class RefreshAppraiseCollector(
        private val viewModel: AppraiseDetailViewModel,
    ) : FlowCollector<Pair<DataResult<GameAppraiseData>, DataResult<AppraiseReplyListResult>>> {
        override suspend fun emit(value: Pair<DataResult<GameAppraiseData>, DataResult<AppraiseReplyListResult>>) {
            val (result, secondResult) = value
            viewModel.detailLiveData.value =
                RecommendState(status = LoadType.Refresh) to result
            viewModel.updateReplyList(secondResult, true)
        }
    }
}
