package app.im

import com.ly123.tes.mgs.metacloud.MetaCloud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Logs the current user in to IM with the app key and token the backend gives for them. The
 * outcome reaches the listeners registered with MetaCloud.registerConnectListener.
 */
object TESLoginManager {

    /**
     * source names what asked for the login, for the log. Nothing is logged in when the backend
     * gives no token.
     */
    fun login(source: String) {
        Timber.d("metaCloud login from %s", source)
        GlobalScope.launch(Dispatchers.IO) {
            val result = GameImHelper.metaApi.getImInfo()
            val info = result.data
            val token = info?.imToken
            if (!result.isSuccess || token.isNullOrEmpty()) {
                Timber.w("metaCloud login from %s: no IM token, %s", source, result.message)
                return@launch
            }
            MetaCloud.login(info.imAppKey.orEmpty(), token, info.uuid)
        }
    }
}
