/*
 * Logs in by account and password as a flow that emits a start state first, then either a success
 * event with the user info or a failure event with a message.
 */
package app.repository

import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StatefulBase
import app.result.StartState
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun UserRepository.loginByAccountAndPassword(account: String, password: String) = flow<StatefulBase> {
    emit(StartState())
    val token = decodeToken(password)
    val result = DataSource2.getDataResult {
        // When decodeToken yields a non-empty token, it is sent as passwordEncrypt in place of the
        // raw password.
        val params = if (token.isNullOrEmpty()) {
            mapOf("account" to account, "password" to password)
        } else {
            mapOf("account" to account, "passwordEncrypt" to token)
        }
        metaApi.loginByAccount(params)
    }
    // This runs before the outcome check, so it is called on every outcome, with a token that may
    // be null.
    saveLoginToken(result.data?.token)
    if (result.isSuccess && result.data?.myInfo != null) {
        emit(LoginSuccessEvent(result.data?.myInfo!!))
    } else {
        // Uses a fixed fallback message when the result carries none.
        emit(LoginFailedEvent(result.message ?: "登录失败"))
    }
}
