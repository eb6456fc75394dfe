/*
 * Runs a phone-number and verification-code login as a flow and collects its events. Success and
 * failure events are reported with the phone number as login info. Every event is then dispatched
 * to the view model, including the start state and any other type.
 */
package app.login2

import com.meta.box.data.interactor.LoginByPhoneCoroutine
import com.meta.box.data.model.LoginInfo
import kotlinx.coroutines.flow.flow
import app.result.LoginFailedEvent
import app.result.LoginResultType

suspend fun phoneLoginCoroutine(
    viewModel: LoginViewModel,
    phoneNumber: String,
    verifyCode: String,
) {
    flow(
        LoginByPhoneCoroutine(viewModel.accountInteractor, phoneNumber, verifyCode)
    ).collect {
        if (LoginResultType.SuccessLogin.matches(it)) {
            //上报登录成功事件
            viewModel.reportLoginSuccess(
                LoginInfo.PhoneLoginInfo(phoneNumber),
            )
        } else if (LoginResultType.Failed.matches(it)) {
            viewModel.reportLoginFailed(
                LoginInfo.PhoneLoginInfo(phoneNumber),
                it as? LoginFailedEvent
            )
        }
        // Dispatch comes after reporting, so a report is made before the UI reacts to the same
        // event.
        viewModel.dispatchLoginResult(it)
    }
}
