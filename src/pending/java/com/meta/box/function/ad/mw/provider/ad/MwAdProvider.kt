/*
 * Serves the game side's ad requests. canShowAd answers for rewarded ads and isAdReady for
 * fullscreen ads. Both map the position id through AdIdRegistry and hand any false result to
 * ErrorReporter. loadAd and showAd start TsVideoAdActivity through the InGameIntentStarter IPC
 * provider, with a fullscreen or rewarded type, and return false when that provider is absent. The
 * IPC instance is created on first use.
 */
package com.meta.box.function.ad.mw.provider.ad

import app.ad.AdIdRegistry
import app.ad.AdManager
import ad.events.GamePackageEvent
import app.ad.ipc.AdProvider
import app.ad.ipc.AdType
import app.ad.ipc.IpcInstanceProvider
import android.app.Application
import android.content.Context
import android.os.RemoteException
import com.meta.box.util.extension.getProvider
import com.meta.box.util.extension.hasProvider
import com.meta.ipc.exception.IPCServerNotReadyException
import com.meta.ipc.exception.ProviderNotFoundException
import app.elvotec.CpEventBus
import ingame.InGameIntentStarter
import logging.Logger2

class MwAdProvider(application: Application) : AdProvider {

    private val context: Context = application
    private val ipcLazy = lazy { IpcInstanceProvider() }

    override fun canShowAd(posId: String?): Boolean {
        // A null or empty id gives false; the error report that follows then does nothing, because
        // reportError skips empty ids.
        val canShow = if (posId.isNullOrEmpty()) false else {
            val fallbackPosId = AdIdRegistry.getPrimaryId(posId)
            when {
                // The controlled check uses the raw posId, while the holder lookup uses the mapped
                // id.
                AdManager.getAdCtrlTypeListener().isControlled(posId) -> {
                    AdManager.getRewardedAdHolder(fallbackPosId).loader.isLoaded()
                }
                // The loaded check applies only when control is on, the interval has been reached
                // and the limit has not.
                AdManager.getGameRewardedAdControlListener().isControlOn(fallbackPosId) &&
                    AdManager.getGameRewardedAdControlListener().isIntervalReached(fallbackPosId) &&
                    !AdManager.getGameRewardedAdControlListener().isLimitReached(fallbackPosId) -> {
                    AdManager.getRewardedAdHolder(fallbackPosId).loader.isLoaded()
                }
                else -> {
                    Logger2.instance.info("[广告频控] adPos: $fallbackPosId, rewardIsReady:true")
                    // In every other case the ad is reported as ready, whether or not anything is
                    // loaded.
                    true
                }
            }
        }
        if (canShow.not()) {
            ErrorReporter.reportError(posId)
        }
        return canShow
    }

    /**
     * 给游戏调用，用来展示全屏视频广告
     */
    @Throws(RemoteException::class, IPCServerNotReadyException::class, ProviderNotFoundException::class)
    override fun loadAd(posId: String?, rewardParams: Map<String, Any?>?): Boolean {
        // hasProvider is checked first, so getProvider is called only when the descriptor is
        // registered; IPC failures still propagate as the declared exceptions.
        return if (ipcLazy.value.hasProvider(InGameIntentStarter.descriptor)) {
            val intent = TsVideoAdActivity.createLaunchIntent(context, AdType.FULLSCREEN, posId, rewardParams)
            ipcLazy.value.getProvider(InGameIntentStarter.descriptor).startActivity(intent, true)
            true
        } else {
            false
        }
    }

    @Throws(RemoteException::class, IPCServerNotReadyException::class, ProviderNotFoundException::class)
    override fun showAd(posId: String?, rewardParams: Map<String, Any?>?): Boolean {
        return if (ipcLazy.value.hasProvider(InGameIntentStarter.descriptor)) {
            val intent = TsVideoAdActivity.createLaunchIntent(context, AdType.REWARDED, posId, rewardParams)
            ipcLazy.value.getProvider(InGameIntentStarter.descriptor).startActivity(intent, true)
            true
        } else {
            false
        }
    }

    override fun isAdReady(posId: String?): Boolean {
        val isReady = if (posId.isNullOrEmpty()) false else {
            // Here the id comes from getFallbackId, whereas canShowAd uses getPrimaryId.
            val fallbackPosId = AdIdRegistry.getFallbackId(posId)
            when {
                AdManager.getAdCtrlTypeListener().isControlled(posId) -> {
                    AdManager.getFullscreenAdHolder(fallbackPosId).loader.isLoaded()
                }
                AdManager.getGameFsAdControlListener().isControlOn(fallbackPosId) &&
                    AdManager.canShowFullscreenAd(fallbackPosId) -> {
                    AdManager.getFullscreenAdHolder(fallbackPosId).loader.isLoaded()
                }
                else -> {
                    Logger2.instance.info("[广告频控] adPos: $fallbackPosId, tsGameFsAdIsReady:true")
                    true
                }
            }
        }
        if (isReady.not()) {
            ErrorReporter.reportError(posId)
        }
        return isReady
    }

    // 广告未就绪时上报
    object ErrorReporter {
        /**
         * Posts a GamePackageEvent for a non-empty id; runCatching swallows any exception from the
         * event bus, so callers always get their result back.
         */
        fun reportError(adPos: String?) {
            kotlin.runCatching {
                if (adPos.isNullOrEmpty().not()) {
                    CpEventBus.post(GamePackageEvent(adPos!!))
                }
            }
        }
    }
}
