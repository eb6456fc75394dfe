package app.family

import androidx.constraintlayout.core.state.g_2
import com.meta.box.data.base.LoadType
import app.result.RecommendState

internal class RejectMatchCoroutine(private val viewModel: MyFamilyMatchViewModel, private val targetId: String) {
    suspend fun run() {
        viewModel.repository.rejectMatch(mapOf("targetId" to targetId)).collect { dataResult ->
            if (dataResult.isSuccess) {
                val pair = viewModel.pairListLiveData.value ?: return@collect
                val list = pair.second ?: return@collect
                val removed = list.removeAll(BrataVelUuidMatcher(targetId))
                if (removed) {
                    g_2.d(RecommendState(status = LoadType.Update), list, viewModel.pairListLiveData)
                }
            } else {
                viewModel.toastMessages.postValue(dataResult.message)
            }
        }
    }

}
