package app.im

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.ly123.tes.mgs.metacloud.IConnectStatusListener
import com.ly123.tes.mgs.metacloud.model.BaseConstants

/**
 * 网络状态变化时候回调
 */
class ImConnectStatusListener : IConnectStatusListener {
    override fun onConnected() {
        oy.a_2.a.a("metaCloud IM onConnected")
        ImHelper.imInteractor.value.onConnected()
    }

    override fun onDisconnected(i: Int, errorMessage: String) {
        oy.a_2.a.a("metaCloud IM onDisconnected $i -- $errorMessage")
        // Both signature-expiry codes take the same path as onUserSigExpired.
        if (BaseConstants.ERR_USER_SIG_EXPIRED == i || BaseConstants.ERR_SVR_ACCOUNT_USERSIG_EXPIRED == i) {
            ImHelper.handleUserSigExpired(ImHelper)
        }
        // Every disconnect is tracked, including the expiry cases handled above.
        EventTracker.trackWithPairs(EventCatalog.IM_DISCONNECTED, "code" to i, "msg" to errorMessage)
    }

    override fun onUserSigExpired() {
        ImHelper.handleUserSigExpired(ImHelper)
    }

}
