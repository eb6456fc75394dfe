/*
 * Runs a one-key login: it emits a start state, calls loginByOneKey with the token and a fixed
 * operator, saves whatever token comes back, then emits either a failure event with the server
 * message or a success event with the user info.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.auth.OauthLoginInfo
import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StartState
import kotlinx.coroutines.flow.FlowCollector

class OneKeyLoginFlow(
    private val repository: UserRepository,
    private val token: String
){

    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(StartState())
        val result = DataSource2
            .getDataResult<OauthLoginInfo> {
                repository.metaApi.loginByOneKey(
                    mapOf(
                        "token" to token,
                        "thirdOperator" to "CLSY"
                    )
                )
            }
        val data = result.data
        // This runs before the success check, so on failure a null token may be saved.
        repository.saveLoginToken(data?.token)

        if (!result.isSuccess || data?.myInfo == null) {
            collector.emit(LoginFailedEvent(result.message ?: "登录失败"))
        } else {
            collector.emit(LoginSuccessEvent(data.myInfo))
        }
    }
}
