/*
 * Handles the result of a token request: it logs whether a token arrived, reports a failed-login
 * event when the token is null or empty, and then always sends the login broadcast.
 */
package app.gartevia

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import com.meta.box.data.base.DataResult
import timber.log.Timber

/**
 * token 模式的回调处理：token 为空时上报原因，随后发送登录广播。
 */
class TokenResultHandler(
    private val context: Context,
    private val loginBroadcaster: LoginBroadcaster
) : (DataResult<*>) -> Unit {

    override fun invoke(result: DataResult<*>) {
        Timber.i("token模式，token= ${(result.data as? CharSequence).isNullOrEmpty().not()}")
        if ((result.data as CharSequence?).isNullOrEmpty()) {
            // When there is no message, the reason falls back to the result code, e.g. "unknown
            // error:500".
            EventTracker.trackWithPairs(
                EventCatalog.EVENT_TOKEN_LOGIN_FAILED,
                "gamepkgname" to context.packageName,
                "reason" to (result.message ?: "unknown error:${result.code}")
            )
        }
        loginBroadcaster.broadcastLogin(context, MetaLoginBroadcastManager.loginRespAction, result.data as String?)
    }
}
