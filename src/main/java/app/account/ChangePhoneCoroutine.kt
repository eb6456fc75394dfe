/*
 * Changes the account's phone number using the same Loading-then-collect pattern as binding. A
 * successful change posts BindSuccess, and each failure posts Fail with the result's message.
 */
package app.account

import app.account.BindPhoneViewModel.BindPhoneState
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class ChangePhoneCoroutine(
    private val viewModel: BindPhoneViewModel,
    private val newphone: String,
    private val code: String
) {

    suspend operator fun invoke() {
        viewModel.stateLiveData().postValue(Pair(BindPhoneState.Loading, null))
        viewModel.accountInteractor.changePhone(newphone, code)
            .collect(ChangePhoneCollector(viewModel))
    }

    class ChangePhoneCollector(
        private val viewModel: BindPhoneViewModel
    ) : FlowCollector<DataResult<Any?>> {

        override suspend fun emit(value: DataResult<Any?>) {
            // Success posts BindSuccess with no message, so observers see the same state for a
            // change as for a fresh bind.
            if (value.isSuccess) {
                viewModel.stateLiveData().postValue(Pair(BindPhoneState.BindSuccess, null))
            } else {
                viewModel.stateLiveData().postValue(Pair(BindPhoneState.Fail, value.message))
            }
        }
    }
}
