/*
 * Registers a new account as a cold flow that RegisterByAccountCoroutine fills through
 * collectInto, reporting each success or failure and dispatching every result; the call suspends
 * until registration finishes emitting.
 */
package app.login2

import app.result.LoginFailedEvent
import app.result.LoginResultType
import com.meta.box.data.interactor.RegisterByAccountCoroutine
import com.meta.box.data.model.LoginInfo
import kotlinx.coroutines.flow.flow

suspend fun LoginViewModel.registerByAccountAndPassword(
    account: String,
    password: String
) {
    flow { RegisterByAccountCoroutine(accountInteractor, account, password).collectInto(this) }.collect { result ->
        if (LoginResultType.SuccessLogin.matches(result)) {
            // The account name is attached to both success and failure reports; the password is
            // not.
            reportLoginSuccess(LoginInfo.AccountLoginInfo(account))
        } else if (LoginResultType.Failed.matches(result)) {
            reportLoginFailed(LoginInfo.AccountLoginInfo(account), result as? LoginFailedEvent)
        }
        dispatchLoginResult(result)
    }
}
