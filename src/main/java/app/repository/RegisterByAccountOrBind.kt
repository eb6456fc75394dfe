/*
 * Registers or binds an account and reports through the collector, first with a StartState and
 * then with exactly one LoginSuccessEvent or LoginFailedEvent. The password is first run through
 * decodeToken, whose output decides which password field is sent. The call is wrapped by
 * DataSource2, and the returned token is saved before the result is judged.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.auth.OauthLoginInfo
import kotlinx.coroutines.flow.FlowCollector
import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StartState

public class RegisterByAccountOrBind(
    val repository: UserRepository,
    val password: String,
    val account: String
) {

    suspend operator fun invoke(flow: FlowCollector<Any?>) {
        flow.emit(StartState())
        val tokenDecode = this.repository.decodeToken(this.password)
        val dataResult: DataResult<OauthLoginInfo> = DataSource2.getDataResult {
            this.repository.metaApi.registerByAccountOrBind(
                mapOf(
                    "account" to this.account,
                    // the plain password is only sent when no encrypted form is available
                    if (tokenDecode.isNullOrEmpty()) "password" to this.password else "passwordEncrypt" to tokenDecode
                )
            )
        }
        val token = dataResult.data
        // The token is saved even when the call failed; with no data, null is passed to
        // saveLoginToken.
        this.repository.saveLoginToken(token?.token)
        if (dataResult.isSuccess) {
            val myInfo = dataResult.data?.myInfo
            // Success also needs myInfo, so a successful result without it falls through to the
            // failure event.
            if (myInfo != null) {
                flow.emit(LoginSuccessEvent(myInfo))
                return
            }
        }
        // A null message falls back to the fixed default text.
        val loginFailedEvent = LoginFailedEvent(dataResult.message ?: "注册失败")
        flow.emit(loginFailedEvent)
    }
}
