/*
 * Reacts to IM connection changes. A connect is forwarded to the IM interactor, and an expired
 * user signature is routed to GameImHelper, whether it is reported directly or as a disconnect
 * code.
 */
package app.im

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.ly123.tes.mgs.metacloud.IConnectStatusListener
import com.ly123.tes.mgs.metacloud.model.BaseConstants
import timber.log.Timber

/**
 * 网络状态变化时候回调
 */
class ImConnectStatusListener : IConnectStatusListener {
    override fun onConnected() {
        Timber.d("metaCloud IM onConnected")
        GameImHelper.imInteractor.value.onConnected()
    }

    override fun onDisconnected(errorCode: Int, errorMessage: String) {
        Timber.d("metaCloud IM onDisconnected $errorCode -- $errorMessage")
        // Either expired-signature code gets the same handling as onUserSigExpired, and the
        // disconnect is still tracked afterwards.
        if (BaseConstants.ERR_USER_SIG_EXPIRED == errorCode || BaseConstants.ERR_SVR_ACCOUNT_USERSIG_EXPIRED == errorCode) {
            GameImHelper.handleUserSigExpired()
        }
        EventTracker.trackWithPairs(EventCatalog.IM_DISCONNECTED, "code" to errorCode, "msg" to errorMessage)
    }

    override fun onUserSigExpired() {
        GameImHelper.handleUserSigExpired()
    }

}
