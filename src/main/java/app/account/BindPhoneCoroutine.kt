/*
 * Binds a phone number to the account. invoke posts Loading to the view model's state LiveData,
 * then collects the interactor's bind flow. The nested collector maps each result to BindSuccess
 * or Fail.
 */
package app.account

import com.meta.box.data.interactor.bindPhoneInfo
import app.account.BindPhoneViewModel.BindPhoneState
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class BindPhoneCoroutine(
    private val viewModel: BindPhoneViewModel,
    private val mobiles: String,
    private val code: String
) {

    suspend operator fun invoke() {
        viewModel.stateLiveData().postValue(Pair(BindPhoneState.Loading, null))
        viewModel.accountInteractor.bindPhoneInfo(mobiles, code)
            .collect(BindPhoneCollector(viewModel))
    }

    class BindPhoneCollector(
        private val viewModel: BindPhoneViewModel
    ) : FlowCollector<DataResult<Any?>> {

        override suspend fun emit(value: DataResult<Any?>) {
            if (value.isSuccess) {
                viewModel.stateLiveData().postValue(Pair(BindPhoneState.BindSuccess, null))
            } else {
                // On failure, the result's message, which may be null, is passed to the UI as the
                // pair's second value.
                viewModel.stateLiveData().postValue(Pair(BindPhoneState.Fail, value.message))
            }
        }
    }
}
