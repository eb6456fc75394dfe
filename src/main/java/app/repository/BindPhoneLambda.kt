/*
 * Binds a phone number and its verification code through the API and stores any token it gets
 * back. It then emits a success event with the user info, or a failure event with a message.
 */
package app.repository

import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class BindPhoneLambda(private val repository: UserRepository, private val phone: String, private val phoneCode: String) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.bindPhone(mapOf("phone" to phone, "phoneCode" to phoneCode))
        }
        val token = result.data
        // This runs before the success check, so it is also called on failure, when token?.token
        // may be null.
        repository.saveLoginToken(token?.token)
        val user = token?.myInfo
        if (result.isSuccess && user != null) {
            collector.emit(LoginSuccessEvent(user))
        } else {
            // A fixed message is used when the result carries none.
            collector.emit(LoginFailedEvent(result.message ?: "手机号绑定失败"))
        }
    }
}
