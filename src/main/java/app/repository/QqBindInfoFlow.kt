/*
 * Binds a QQ account through the user API, stores any returned login token, then emits either a
 * LoginSuccessEvent with the user info or a LoginFailedEvent.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import kotlinx.coroutines.flow.FlowCollector

class QqBindInfoFlow(
    private val repository: UserRepository,
    private val code: String,
    private val openId: String
) {
    suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        val obtainResult = DataSource2.getDataResult {
            repository.metaApi.bindQq(mapOf("openId" to code, "token" to openId))
        }
        // Runs before the success check, so it is called on failure as well, passing null when no
        // data came back.
        repository.saveLoginToken(obtainResult.data?.token)
        if (obtainResult.isSuccess && obtainResult.data?.myInfo != null) {
            val myInfo = obtainResult.data!!.myInfo
            flowCollector.emit(LoginSuccessEvent(myInfo!!))
        } else {
            flowCollector.emit(LoginFailedEvent(obtainResult.message ?: "QQ绑定失败"))
        }
    }
}
