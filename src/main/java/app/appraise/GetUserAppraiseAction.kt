package app.appraise

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.appraise.GameAppraiseResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Action to get user's appraise
 */
class GetUserAppraiseAction(
    private val uid: String,
    private val viewModel: AppraiseViewModel,
    private val gameId: Long,
) {
    /**
     * 获取用户自己的评价
     */
    suspend operator fun invoke() {
        // An empty uid (no signed-in user) posts null to the list and never calls the service.
        if (uid.isEmpty()) {
            viewModel.commentsList.postValue(null)
            return
        }
        AppraiseViewModel.getService(viewModel).getUserAppraise(uid, gameId).collect(UserAppraiseCollector(viewModel))
    }

    class UserAppraiseCollector<T>(
        private val viewModel: AppraiseViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every emitted value must be a DataResult, or the cast throws; null data posts a null
            // list.
            val result = value as DataResult<*>
            val getUserAppraise = result.data as GameAppraiseResult?
            viewModel.commentsList.postValue(getUserAppraise?.dataList)
        }
    }
}
