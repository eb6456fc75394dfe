/*
 * Runs a WeChat login as a cold flow driven by WxLoginCoroutine with the given code, reporting
 * successes and failures with WeChat login info and suspending until the flow completes.
 */
package app.login2

import app.result.LoginFailedEvent
import app.result.LoginResultType
import com.meta.box.data.interactor.WxLoginCoroutine
import com.meta.box.data.model.LoginInfo
import kotlinx.coroutines.flow.flow

suspend fun LoginViewModel.loginByWX(code: String) {
    flow { WxLoginCoroutine(accountInteractor, code, this).run() }.collect { result ->
        if (LoginResultType.SuccessLogin.matches(result)) {
            reportLoginSuccess(LoginInfo.WechatLoginInfo())
        } else if (LoginResultType.Failed.matches(result)) {
            reportLoginFailed(LoginInfo.WechatLoginInfo(), result as? LoginFailedEvent)
        }
        // Every emitted result is dispatched, including ones that match neither SuccessLogin nor
        // Failed and so are not reported.
        dispatchLoginResult(result)
    }
}
