/*
 * Handles ad-related actions from a game by dispatching on the action string. The version and
 * readiness queries send their answer back through the TSFunctionProvider entry, under the
 * callback name taken from data["action"]. The two show actions pass the whole data map to the
 * AdProvider and are only logged. An action matching no branch does nothing.
 */
package ad.bridge

import android.app.Application
import android.os.RemoteException
import app.ad.ipc.AdProvider
import app.adprovider.PlatformFunctionProvider
import app.adprovider.TSFunctionProvider
import com.meta.box.BuildConfig
import com.meta.box.util.extension.getProvider
import com.meta.box.util.extension.runSafety
import com.meta.ipc.IPC
import com.meta.ipc.exception.IPCServerNotReadyException
import com.meta.ipc.exception.ProviderNotFoundException
import timber.log.Timber

class TsAdBridge(application: Application) : PlatformFunctionProvider {

    /**
     * Deferred so that IPC.getInstance() runs on the first use of ipc rather than when the bridge
     * is constructed.
     */
    private val ipcLazy = lazy { IPC.getInstance() }
    val ipc get() = ipcLazy.value

    @Throws(RemoteException::class, IPCServerNotReadyException::class, ProviderNotFoundException::class)
    override fun call(action: String, gamePackage: String, data: Map<String, Any?>) {
        Timber.d("action call: $action, $data ,gamePackage: $gamePackage")
        // The callback name comes from the payload itself. If the key is absent or its value is
        // not a String, the name becomes the empty string, and replies are still sent under it.
        val callbackAction = data["action"] as? String ?: ""
        Timber.d("callbackAction: $callbackAction")
        when (action) {
            "ts.ad.meta.app.info" -> {
                val result = linkedMapOf(
                    "meta_version_code" to BuildConfig.META_VERSION_CODE,
                )
                ipc.runSafety(TSFunctionProvider.ENTRY) {
                    call(callbackAction, result)
                }
                Timber.d("result: $result")
            }

            "ts.ad.interstitial.isReady" -> {
                // Interstitial readiness uses isAdReady, while the rewarded branch below uses
                // canShowAd. Both reply with a one-entry map of the form {"isReady": Boolean}.
                val isReady = ipc.getProvider(AdProvider.PROVIDER).isAdReady(gamePackage)
                val result = linkedMapOf(
                    "isReady" to isReady,
                )
                ipc.runSafety(TSFunctionProvider.ENTRY) {
                    call(callbackAction, result)
                }
                Timber.d("isFsAdReady result: $result")
            }

            "ts.ad.rewarded.isReady" -> {
                val isReady = ipc.getProvider(AdProvider.PROVIDER).canShowAd(gamePackage)
                val result = linkedMapOf(
                    "isReady" to isReady,
                )
                ipc.runSafety(TSFunctionProvider.ENTRY) {
                    call(callbackAction, result)
                }
                Timber.d("isRewardedAdReady result: $result")
            }

            "ts.ad.interstitial.show" -> {
                // Neither show action sends a reply; the provider's return value is only written
                // to the log.
                val ret = ipc.getProvider(AdProvider.PROVIDER).loadAd(gamePackage, data)
                Timber.d("showFsAd result: $ret")
            }

            "ts.ad.rewarded.show" -> {
                val ret = ipc.getProvider(AdProvider.PROVIDER).showAd(gamePackage, data)
                Timber.d("showRewardedAd result: $ret")
            }
        }
    }
}
