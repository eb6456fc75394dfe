/*
 * Logs in by phone number and code: emits StartState, saves the returned token, then emits exactly
 * one success or failure event.
 */
package app.repository

import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StartState
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class LoginByPhoneFlow(
    private val repository: UserRepository,
    private val phone: String,
    private val phoneCode: String
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(StartState())

        val result = DataSource2.instance.getDataResult {
            repository.metaApi.loginByPhone(
                params = mapOf(
                    "phone" to phone,
                    "phoneCode" to phoneCode
                )
            )
        }
        // Runs before isSuccess is checked, so null result data passes a null token.
        repository.saveLoginToken(result.data?.token)

        if (result.isSuccess) {
            val myInfo = result.data?.myInfo
            if (myInfo != null) {
                collector.emit(LoginSuccessEvent(myInfo))
                return
            }
        }
        // Reached on failure, or on success without myInfo; the fixed fallback text is used when
        // message is null.
        collector.emit(LoginFailedEvent(result.message ?: "登录失败"))
    }
}
