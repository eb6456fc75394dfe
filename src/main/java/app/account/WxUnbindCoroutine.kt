/*
 * Unbinds the Wechat login from the account. invoke collects the interactor's unbind flow. Each
 * emitted result that has a message is posted as an OPT_UNBIND LoginState and reported to
 * LoginEvents as success or failed.
 */
package app.account

import app.result.LoginState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.LoginType
import kotlinx.coroutines.flow.FlowCollector

class WxUnbindCoroutine(private val viewModel: AccountSettingViewModel) {

    suspend operator fun invoke() {
        viewModel.accountInteractor.wxUnBind().collect(WxUnbindCollector(viewModel))
    }

    class WxUnbindCollector(
        private val viewModel: AccountSettingViewModel
    ) : FlowCollector<DataResult<Any?>> {

        override suspend fun emit(value: DataResult<Any?>) {
            // Results with a null message are dropped, so nothing is posted or reported for them.
            value.message?.let {
                viewModel.getResultData().postValue(
                    LoginState(
                        action = LoginState.Action.OPT_UNBIND,
                        state = viewModel.resultToState(value),
                        loginType = LoginType.Wechat,
                        message = it
                    )
                )
                // The reported result string follows isSuccess, while the posted state comes from
                // resultToState.
                LoginEvents.reportLoginOutcome(
                    source = viewModel.loginSource,
                    loginType = LoginType.Wechat,
                    result = if (value.isSuccess) "success" else "failed",
                    toast = it
                )
            }
        }
    }
}
