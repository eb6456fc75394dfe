/*
 * Requests a verification code for a phone number. It posts Loading, then collects the
 * repository's request flow and posts GetCodSuccess or Fail for each result.
 */
package app.account

import app.account.BindPhoneViewModel.BindPhoneState
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class GetCodeCoroutine(
    private val viewModel: BindPhoneViewModel,
    private val mobiles: String
) {

    suspend operator fun invoke() {
        viewModel.stateLiveData().postValue(Pair(BindPhoneState.Loading, null))
        viewModel.repository.requestCode(mobiles)
            .collect(GetCodeCollector(viewModel))
    }

    class GetCodeCollector(
        private val viewModel: BindPhoneViewModel
    ) : FlowCollector<DataResult<Boolean>> {

        override suspend fun emit(value: DataResult<Boolean>) {
            // Only data that is exactly true counts as success; false or null data posts Fail with
            // the result's message.
            if (value.data == true) {
                viewModel.stateLiveData().postValue(Pair(BindPhoneState.GetCodSuccess, null))
            } else {
                viewModel.stateLiveData().postValue(Pair(BindPhoneState.Fail, value.message))
            }
        }
    }
}
