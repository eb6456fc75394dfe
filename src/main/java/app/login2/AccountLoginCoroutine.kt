/*
 * Runs an account-and-password login as a flow that the login action emits into, and collects its
 * events. Success and failure events are first reported with the account as login info. Every
 * event is then passed on to the view model's dispatcher.
 */
package app.login2

import com.meta.box.data.interactor.LoginByAccountAndPasswordAction
import com.meta.box.data.model.LoginInfo
import kotlinx.coroutines.flow.flow
import app.result.LoginFailedEvent
import app.result.LoginResultType

suspend fun accountLoginCoroutine(
    viewModel: LoginViewModel,
    account: String,
    password: String,
) {
    flow {
        LoginByAccountAndPasswordAction(viewModel.accountInteractor, account, password, this).login()
    }.collect {
        if (LoginResultType.SuccessLogin.matches(it)) {
            //上报登录成功事件
            viewModel.reportLoginSuccess(
                LoginInfo.AccountLoginInfo(account),
            )
        } else if (LoginResultType.Failed.matches(it)) {
            viewModel.reportLoginFailed(
                LoginInfo.AccountLoginInfo(account),
                it as? LoginFailedEvent
            )
        }
        // Start events and any event matching neither branch skip reporting but are still
        // dispatched here.
        viewModel.dispatchLoginResult(it)
    }
}
