/*
 * Logs in with an open id and token as a flow. It emits a start state, calls the OAuth endpoint,
 * saves the returned token, and then emits either success or failure.
 */
package app.repository

import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StartState
import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun UserRepository.loginByQQ(openId: String, token: String): Flow<Any> = flow {
    emit(StartState())

    val metaExtension = DataSource.instance.getDataResult {
        metaApi.loginByOauth(
            mapOf(
                "openId" to openId,
                "token" to token
            )
        )
    }

    // This runs on every result, before the success check, so the token passed here may be null.
    saveLoginToken(metaExtension.data?.token)

    if (metaExtension.isSuccess && metaExtension.data?.myInfo != null) {
        emit(LoginSuccessEvent(metaExtension.data!!.myInfo!!))
    } else {
        emit(LoginFailedEvent(metaExtension.message ?: "登录失败"))
    }
}
