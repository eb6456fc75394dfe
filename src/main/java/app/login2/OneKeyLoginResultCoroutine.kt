/*
 * Handles the carrier SDK's one-key login result. A code other than 1000 dispatches the raw result
 * as a failure. Otherwise the result is parsed as JSON and its token goes into a one-key login
 * flow. Each flow event is reported and then dispatched, as in the account and phone logins. The
 * extension below launches this in the view model's scope.
 */
package app.login2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.gson.JsonObject
import com.meta.box.data.interactor.LoginByOneKeyContinuation
import com.meta.box.data.model.LoginInfo
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.flow
import app.result.LoginFailedEvent
import app.result.LoginResultType

suspend fun oneKeyLoginResultCoroutine(
    code: Int,
    result: String,
    viewModel: LoginViewModel,
    requestTime: Long,
) {
    // Only 1000 counts as success. For example, code 1001 dispatches LoginFailedEvent with the
    // result text as its message.
    if (code != 1000) {
        viewModel.dispatchLoginResult(LoginFailedEvent(result))
        return
    }

    try {
        val jsonData: JsonObject = GsonUtil.gson.fromJson(result, JsonObject::class.java)
        // A missing or JSON-null "token", or a result that does not parse to an object, throws
        // here and ends up in the catch below.
        val token = jsonData.get("token").asString
        if (token.isBlank()) {
            // The empty message leads the adapter to skip the toast.
            viewModel.dispatchLoginResult(LoginFailedEvent(""))
            return
        }
        flow(
            LoginByOneKeyContinuation(viewModel.accountInteractor, token, requestTime)
        ).collect {
            if (LoginResultType.SuccessLogin.matches(it)) {
                //上报登录成功事件
                viewModel.reportLoginSuccess(LoginInfo.OneKeyLoginInfo())
            } else if (LoginResultType.Failed.matches(it)) {
                viewModel.reportLoginFailed(
                    LoginInfo.OneKeyLoginInfo(),
                    it as? LoginFailedEvent
                )
            }
            viewModel.dispatchLoginResult(it)
        }
    } catch (t: Throwable) {
        viewModel.dispatchLoginResult(LoginFailedEvent("一键登录失败"))
    }

}

/** Entry for the carrier SDK callback (Java): handles the one-key result in the view model scope. */
fun LoginViewModel.onOneKeyLoginResult(code: Int, result: String, requestTime: Long) {
    // The result is handled in viewModelScope rather than on the caller's thread.
    viewModelScope.launch { oneKeyLoginResultCoroutine(code, result, this@onOneKeyLoginResult, requestTime) }
}
