/*
 * Runs a QQ login as a cold flow fed by LoginByQqContinuation, which emits results into the flow's
 * collector; each result is reported with QQ login info, then dispatched, and the call suspends
 * until the flow completes.
 */
package app.login2

import app.result.LoginFailedEvent
import app.result.LoginResultType
import com.meta.box.data.interactor.LoginByQqContinuation
import com.meta.box.data.model.LoginInfo
import kotlinx.coroutines.flow.flow

suspend fun LoginViewModel.loginByQQ(
    token: String,
    openId: String
) {
    flow { LoginByQqContinuation(accountInteractor, openId, token).invoke(this) }.collect { result ->
        if (LoginResultType.SuccessLogin.matches(result)) {
            reportLoginSuccess(LoginInfo.QQLoginInfo())
        } else if (LoginResultType.Failed.matches(result)) {
            // The safe cast yields null when a Failed result is not a LoginFailedEvent, so the
            // failure is still reported, just without the event.
            reportLoginFailed(LoginInfo.QQLoginInfo(), result as? LoginFailedEvent)
        }
        dispatchLoginResult(result)
    }
}
