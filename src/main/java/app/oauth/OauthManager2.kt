package app.oauth

import com.meta.box.util.extension.LifecycleCallback

/**
 * Hands out the QQ (1) and WeChat (2) sign-in adapters and carries their results to the
 * OauthCallbacks registered here (the WeChat and QQ callback activities dispatch into it).
 */
class OauthManager2 : AuthHandlerFactory() {
    val callback = LifecycleCallback<OauthCallback>()

    fun removeCallback(callback: OauthCallback) {
        this.callback.remove(callback)
    }
}
