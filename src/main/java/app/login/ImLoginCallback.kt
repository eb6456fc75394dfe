package app.login

import app.messaging.tencent.connectStatusListeners
import com.tencent.imsdk.v2.V2TIMCallback
import timber.log.Timber

/**
 * Result of logging in to the IM transport, passed to the listeners registered with
 * registerConnectListener: connected, or disconnected with the transport's code and description.
 */
class ImLoginCallback : V2TIMCallback {

    override fun onSuccess() {
        Timber.d("metaCloud login success")
        connectStatusListeners.forEach { it.onConnected() }
    }

    override fun onError(code: Int, desc: String?) {
        Timber.w("metaCloud login failed code:%s desc:%s", code, desc)
        connectStatusListeners.forEach { it.onDisconnected(code, desc) }
    }
}
