/*
 * Runs the set-password request and reports to a flow collector: a start state first, then either
 * a success event carrying the user info or a failure event carrying a message.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.auth.OauthLoginInfo
import kotlinx.coroutines.flow.FlowCollector
import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StartState

class AccountPasswordSetFetcher(
    private val repository: UserRepository,
    private val password: String,
    private val account: String,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(StartState())
        // The decoded value is sent as the encrypted password; if it is null or empty, the action
        // sends the plain password instead.
        val passwordEncrypt = repository.decodeToken(password)
        val result = DataSource2.getDataResult(
            AccountPasswordSetAction(repository, account, passwordEncrypt, password)
        )
        val info = result.data as? OauthLoginInfo
        // Runs whether or not the request succeeded, so it gets null when the data is not
        // OauthLoginInfo or has no token.
        repository.saveLoginToken(info?.token)
        // All three checks must hold; a successful result whose myInfo is null is still reported
        // as a failure.
        if (result.isSuccess && result.data != null && info?.myInfo != null) {
            collector.emit(LoginSuccessEvent((result.data as OauthLoginInfo).myInfo!!))
        } else {
            collector.emit(LoginFailedEvent(result.message ?: "设置密码失败"))
        }
    }
}
