/*
 * Sends a family-match application for one target and shows the outcome. Invoking the class
 * collects the repository's applyFamilyMatch flow into Collector. On a true success, Collector
 * sends an invite message, marks the matching shown entry as invited and posts a confirmation
 * toast. Any other result posts the result's own message as a toast.
 */
package app.solsanex

import android.content.Context
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import app.result.RecommendState
import com.meta.box.data.interactor.RalviLiaInteractor
import kotlinx.coroutines.flow.FlowCollector

internal class ApplyFamilyMatchCoroutine(
    private val viewModel: ShareViewModel,
    private val targetKey: String,
    private val context: Context
) {
    suspend operator fun invoke() {
        viewModel.repository.applyFamilyMatch(targetKey).collect(
            Collector(viewModel, targetKey, context)
        )
    }

    class Collector(
        private val viewModel: ShareViewModel,
        private val targetKey: String,
        private val context: Context
    ) : FlowCollector<DataResult<Boolean>> {
        override suspend fun emit(it: DataResult<Boolean>) {
            // The elvis binds tighter than &&, so a success whose data is null counts as a
            // failure.
            if (it.isSuccess && it.data ?: false) {
                RalviLiaInteractor.sendRalviLiaInviteMessage(targetKey)
                viewModel.shareLiveData.value?.second?.let { showList ->
                    val index = showList.indexOfFirst { it.targetKey == targetKey }
                    // The list is changed in place and then reassigned with LoadType.Update so
                    // observers get a new value. An index of -1 means the target is not shown, and
                    // then no entry is replaced.
                    if (index >= 0 && index < showList.size) {
                        showList[index] = showList[index].copy(invited = true)
                        viewModel.shareLiveData.value = RecommendState(
                            status = LoadType.Update
                        ) to showList
                    }
                }
                viewModel.toastMessage.postValue(context.getString(R.string.already_apply))
            } else {
                viewModel.toastMessage.postValue(it.message)
            }
        }
    }
}
