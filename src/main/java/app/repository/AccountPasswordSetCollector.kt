/*
 * Sets an account password through a verified-set API call and reports the outcome to a flow
 * collector. query emits a start state first, then sends the account, sign code and one password
 * field, saves any token from the response, and finally emits either a success event with the
 * returned user info or a failure event.
 */
package app.repository

import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StartState
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class AccountPasswordSetCollector(
    private val userRepository: UserRepository,
    private val password: String,
    private val account: String,
    private val signCode: String,
) {
    suspend fun query(flowCollect: FlowCollector<Any?>) {
        flowCollect.emit(StartState())
        val passwordEncrypt = userRepository.decodeToken(password)
        val result = DataSource2.getDataResult {
            // Send the encrypted password when available, otherwise the plain one
            val params = mutableMapOf(
                "account" to account,
                if (passwordEncrypt.isNullOrEmpty()) {
                    "password" to password
                } else {
                    "passwordEncrypt" to passwordEncrypt
                },
                "signCode" to signCode
            )
            userRepository.metaApi.accountPasswordSetWithVerify(params)
        }
        // This runs before the success check, so the token is saved on failure too, and it may be
        // null.
        userRepository.saveLoginToken(result.data?.token)
        // Success needs both a successful result and non-null myInfo, so a successful result
        // without user info still emits a failure.
        if (result.isSuccess && result.data?.myInfo != null) {
            flowCollect.emit(LoginSuccessEvent(result.data?.myInfo!!))
        } else {
            // Falls back to a fixed message when the result carries none.
            flowCollect.emit(LoginFailedEvent(result.message ?: "设置密码失败"))
        }
    }
}
