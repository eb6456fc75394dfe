/*
 * Emits a start state, then requests visitor info; on success it saves the returned token and
 * emits a logout success carrying the visitor profile, otherwise a login failure with a message.
 */
package app.repository

import app.result.LoginFailedEvent
import app.result.LogoutSuccessEvent
import app.result.StartState
import app.result.StatefulBase
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class UserLogoutFlow(
    private val repository: UserRepository
) {
    suspend fun run(collector: FlowCollector<StatefulBase>) {
        collector.emit(StartState())
        val result = DataSource2.request { repository.metaApi.getVisitorInfo() }
        // Success also requires non-null data; a missing myInfo fails before the token is saved,
        // so nothing is stored.
        if (result.isSuccess && result.data != null) {
            if (result.data!!.myInfo == null) {
                collector.emit(LoginFailedEvent("Response does not contain user information for visitors"))
                return
            }
            repository.saveLoginToken(result.data!!.token)
            collector.emit(LogoutSuccessEvent(result.data!!.myInfo))
        } else {
            // Falls back to a fixed message when the request reports none.
            val err = result.message ?: "Response data is empty"
            collector.emit(LoginFailedEvent(err))
        }
    }
}
