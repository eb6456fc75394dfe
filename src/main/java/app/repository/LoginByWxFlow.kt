/*
 * Runs a loginByWx request as a flow body: emits StartState, sends the code, stores the returned
 * token, then emits either a success or a failed event.
 */
package app.repository

import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StartState
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class LoginByWxFlow(private val repository: UserRepository,
                             private val loginCode: String) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(StartState())
        val result = DataSource2.getDataResult {
            repository.metaApi.loginByWx(mapOf("code" to loginCode))
        }
        // Runs before the outcome is checked, so a token is stored even when login fails, and it
        // may be null.
        repository.saveLoginToken(result.data?.token)
        collector.emit(
            if (result.isSuccess() && result.data?.myInfo != null) {
                LoginSuccessEvent(result.data!!.myInfo)
            } else {
                // Also reached when the call succeeds without myInfo; a null message falls back to
                // a fixed text.
                LoginFailedEvent(result.message ?: "登录失败")
            }
        )
    }
}
