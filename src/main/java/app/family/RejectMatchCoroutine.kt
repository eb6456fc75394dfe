/*
 * Sends a reject-match request for targetId. On each successful emission it removes matching
 * entries from the cached pair list and republishes it as an Update; failures post their message
 * as a toast.
 */
package app.family

import com.meta.box.data.base.LoadType
import app.result.RecommendState

internal class RejectMatchCoroutine(private val viewModel: MyFamilyMatchViewModel, private val targetId: String) {
    suspend fun run() {
        viewModel.repository.rejectMatch(mapOf("targetId" to targetId)).collect { dataResult ->
            if (dataResult.isSuccess) {
                // With no cached pair or list there is nothing to prune, so that emission is
                // skipped.
                val pair = viewModel.pairListLiveData.value ?: return@collect
                val list = pair.second ?: return@collect
                val removed = list.removeAll(BrataVelUuidMatcher(targetId))
                // The same list instance is rewrapped, and only when an entry was actually
                // removed.
                if (removed) {
                    viewModel.pairListLiveData.value = Pair(RecommendState(status = LoadType.Update), list)
                }
            } else {
                viewModel.toastMessages.postValue(dataResult.message)
            }
        }
    }

}
