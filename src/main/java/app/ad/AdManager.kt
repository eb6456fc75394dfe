/*
 * Routes ad requests for splash, custom native, fullscreen video, rewarded video and interstitial
 * placements. Each load or show method fetches a per-position holder from AdRegistry's shared
 * maps, creating it lazily under a lock. It then attaches one tracker as listener on both the
 * holder and its loader, sets a load timeout and posts a task to MainThreadRunner. The show paths
 * first ask the control listeners whether to run a real load, wait for an asynchronous check,
 * report a faked success or fail. Preload methods clear both listeners, so their results reach no
 * tracker.
 */
package app.ad

import ad.events.reportSplashEvent


import ad.events.AdShowEvents
import ad.events.GamePackageEvent
import adregistry.AdRegistry
import adsdk.ChannelLoadTask
import adsdk.MultiAdLoader
import adsdk.MultiTypeAdSource
import adsdk.ShowMultiAdTask
import adsdk.ShowSingleAdTask
import adsdk.ShowType3AdTask
import adsdk.SingleAdLoader
import adsdk.SingleTypeAdLoadTask
import adsdk.SingleTypeAdSource
import adsdk.Type3AdLoader
import adtracking.FullscreenVideoAdListener
import adtracking.InterstitialAdListener
import adtracking.InterstitialAdTracker
import adtracking.NativeAdTracker
import adtracking.RewardVideoAdCallback
import adtracking.SplashAdTracker
import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.ViewGroup
import ad.config.AdItem
import com.meta.android.bobtail.BobtailApi
import com.meta.android.bobtail.ads.api.ad.ISplashAd
import com.meta.android.bobtail.ads.api.param.AdRequestParam
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ad.callback.AdDataCallback
import app.ad.callback.AdEventCallback
import app.ad.callback.AdLoadCallback
import app.ad.callback.AdShowCallback
import app.ui.callback.ActionCallback
import app.ui.callback.ExtendedCallback
import app.ui.callback.ShowCallback
import app.ui.callback.ViewStateCallback
import app.util6.AppContext
import app.util6.ToastUtil2
import assist.AssistPlugin
import com.meta.android.bobtail.BobtailSdkParam
import com.meta.box.R
import installation.MainThreadRunner
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Top-level entry point for the ad subsystem.
 *
 * This object wires together the ad storage, loading pipelines, ad controllers,
 * and display trackers into a singleton used by the rest of the application.
 * It provides methods for pre-loading and displaying splash, interstitial,
 * rewarded, and fullscreen ads while enforcing frequency limits.
 */
object AdManager {

    var initialized = false
    var adPosition = 0
    /**
     * Used by showSplashAd for the package name; loadCachedSplashAd returns without loading while
     * this is null.
     */
    var appContext: Application? = null
    /**
     * Passed to NativeAdTracker and to GameResumeTracker on every GamePackageEvent.
     */
    var defaultTag = ""

    /**
     * Read by canShowFullscreenAd and both show paths; all four lateinit listeners must be
     * assigned before those calls, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var adCtrlTypeListener: ViewStateCallback
    lateinit var gameFsAdControlListener: ExtendedCallback
    lateinit var gameRewardedAdControlListener: ActionCallback
    lateinit var gameInterstitialAdControlListener: ExtendedCallback
    var adConfigListener: ShowCallback? = null

    /** Timestamp of the last faked rewarded ad. */
    var lastRewardTime = 0L
    /**
     * lastRewardTime starts at 0, so the first fake in showRewardedAd always passes the 30 s
     * check, since the current time minus 0 is far above 30000.
     */
    var lastRequestTime = 0L

    /**
     * Determines whether a fullscreen ad can be displayed given current frequency caps.
     *
     * @param source Placement ID.
     * @return `true` if both the fullscreen ad controller and the ad type controller allow the ad.
     */
    fun canShowFullscreenAd(source: Int): Boolean {
        // All four checks must hold; && short-circuits, so once one check fails the later ones are
        // not called.
        val policyAllows = !gameFsAdControlListener.isEnabled()
            && !gameFsAdControlListener.canHandle(source)
            && gameFsAdControlListener.onCheck(source)
            && !gameFsAdControlListener.isAllowed(source)
        // Both type-control checks must also pass; the result is true only when policyAllows and
        // linkEnabled are both true.
        val linkEnabled = adCtrlTypeListener.isVisible() && adCtrlTypeListener.isReady()
        return policyAllows && linkEnabled
    }

    /**
     * Loads a splash ad without displaying it. Useful for pre-warming caches.
     */
    fun preloadSplash(activity: Activity, pos: Int) {
        Timber.d("preloadSplash " + "$pos $activity")
        val holder = getSplashAdHolder(pos)
        // Clearing both listeners makes this a cache-only load whose outcome no tracker observes.
        holder.listener = null
        holder.loader.listener = null
        holder.loader.setLoadTimeout(60_000L)
        // Mode 1 is passed here, whereas showSplashAd posts the same task with mode 2.
        MainThreadRunner.post(ChannelLoadTask(holder, 1, activity))
    }

    /**
     * Loads a custom native ad.
     */
    fun loadCustomNativeAd(
        pos: Int,
        callback: AdLoadCallback,
        timeout: Long,
        activity: Activity
    ) {
        val holder = getCustomNativeAdHolder(pos)
        // The same tracker is set on the holder and on its loader, so it receives both load and
        // show events.
        val tracker = NativeAdTracker(holder, pos, defaultTag, callback)
        holder.loader.setLoadTimeout(timeout)
        holder.listener = tracker
        holder.loader.listener = tracker
        MainThreadRunner.post(SingleTypeAdLoadTask(holder, activity))
    }

    /**
     * Loads a fullscreen video ad for the specified game.
     */
    fun loadFullscreenVideoForGame(
        activity: Activity,
        gamePackageName: String,
        gameKey: String?,
        callback: AdEventCallback?
    ) {
        // BobtailSdkParam fields are global and written before the task runs, so a later request
        // overwrites them. The position is fixed at 2 whatever the caller wants.
        val extra = HashMap<String, Any>().apply { this["pos"] = 2 }
        BobtailSdkParam.gamePackageName = gamePackageName
        BobtailSdkParam.ExtraInfo = extra
        val holder = getFullscreenAdHolder(2)
        val tracker = InterstitialAdTracker(
            holder, WeakReference(activity), gamePackageName, gameKey, callback
        )
        holder.listener = tracker
        holder.loader.listener = tracker
        MainThreadRunner.post(ShowSingleAdTask(holder, 2, activity))
    }

    /**
     * Loads a rewarded ad for the specified placement.
     */
    fun loadRewardedVideoAd(
        pos: Int,
        timeout: Long,
        activity: Activity?,
        callback: AdEventCallback,
        gamePkg: String,
        gameKey: String,
        assist: Boolean
    ) {
        val holder = getRewardedAdHolder(pos)
        // activity may be null; the tracker then holds a WeakReference to null.
        val tracker = RewardVideoAdCallback(
            holder,
            WeakReference(activity),
            pos,
            gamePkg,
            gameKey,
            GameAdLoadAction(activity, gamePkg),
            callback,
            gameRewardedAdControlListener,
            assist
        )
        holder.loader.setLoadTimeout(timeout)
        holder.listener = tracker
        holder.loader.listener = tracker
        // Unlike preloads, mode 2 is passed, and a tracker is attached.
        MainThreadRunner.post(ShowMultiAdTask(holder, 2, activity))
    }

    /**
     * Shows a rewarded or fullscreen video ad for the given position.
     */
    fun showAdByPos(
        pos: Int,
        activity: Activity,
        callback: AdEventCallback,
        gamePackageName: String,
        gameKey: String,
        assist: Boolean
    ) {
        val adConfig = AdRegistry.getInstance().adConfigRepo.findById(pos)
        // Rewarded means adLibType 1 with videoType 1; fullscreen means adLibType 1 with videoType
        // 2. A missing config makes both false.
        val isRewardAdType = adConfig != null && (adConfig.adLibType == 1 && adConfig.videoType == 1)
        val adConfig1 = AdRegistry.getInstance().adConfigRepo.findById(pos)
        val isFullAdType = adConfig1 != null && (adConfig1.adLibType == 1 && adConfig1.videoType == 2)
        val replacePos = pos
        Timber.d("isRewardAdType: $isRewardAdType, isFsAdType: $isFullAdType, pos: $pos, replacePos:$replacePos")
        val extra = HashMap<String, Any>()
        extra["pos"] = replacePos
        BobtailSdkParam.gamePackageName = gamePackageName
        // The pos extra sent to the SDK is always the requested pos, even when a per-game id is
        // used below.
        BobtailSdkParam.ExtraInfo = extra

        // 优先级，1 --> 激励视频，2 --> 兜底
        val rewardPos = AdIdRegistry.getPrimaryId(gamePackageName)
        val fullscreenPos = AdIdRegistry.getFallbackId(gamePackageName)
        // The pos's own config decides first; then the game's primary id, then its fallback id,
        // each only when above 0. For example, with no config for pos, a primary id of 0 and a
        // fallback of 7, showFullscreenAd(7, …) runs. Every branch uses an 8000 ms timeout.
        if (isRewardAdType) {
            showRewardedAd(replacePos, 8000L, activity, callback, gamePackageName, gameKey, assist)
        } else if (isFullAdType) {
            showFullscreenAd(replacePos, 8000L, activity, callback, gamePackageName, gameKey, assist)
        } else if (rewardPos > 0) {
            Timber.d("$gamePackageName, getRewardPos:  $rewardPos")
            showRewardedAd(rewardPos, 8000L, activity, callback, gamePackageName, gameKey, assist)
        } else if (fullscreenPos > 0) {
            Timber.d("$gamePackageName, getFullscreenPos:  $fullscreenPos")
            showFullscreenAd(fullscreenPos, 8000L, activity, callback, gamePackageName, gameKey, assist)
        } else {
            // No usable position: failure event -1111 is reported with plugin details, and then
            // the callback fails with the same message.
            AdShowEvents.showFail.reportSplashEvent(
                pos = pos,
                gamePkg = gamePackageName,
                gameKey = gameKey,
                errCode = -1111,
                errMsg = "视频广告pos错误",
                extraArgs = mapOf(
                    "plugin" to if (assist) "64assist" else "no",
                    "plugin_version" to AssistPlugin.getVersionName(),
                    "plugin_version_code" to AssistPlugin.getVersionCode(false).toString()
                )
            )
            callback.onAdFailure("视频广告pos错误")
        }
    }


    /**
     * Shows a fullscreen video ad once the ad control checks allow it.
     */
    fun showFullscreenAd(
        pos: Int,
        timeout: Long,
        activity: Activity,
        callback: AdEventCallback,
        gamePkg: String,
        gameKey: String,
        assist: Boolean
    ) {
        // Positions in range for control type 1 are deferred to requestState, and FsAdRetry later
        // loads the ad or fakes a success.
        if (adCtrlTypeListener.isInRange(1, pos)) {
            adCtrlTypeListener.requestState(
                pos, gamePkg, FsAdRetry(
                    pos, timeout, activity, callback, gamePkg, gameKey, assist
                )
            )
        } else {
            // A supported game skips the per-game fullscreen controls and loads at once.
            if (adCtrlTypeListener.isSupported(gamePkg)) {
                loadFullscreenAd(pos, timeout, activity, callback, gamePkg, gameKey, assist)
            } else if (gameFsAdControlListener.onAction(pos)) {
                val launch = FsAdLaunchLambda(
                    pos, timeout, activity, callback, gamePkg, gameKey, assist
                )
                // Asynchronous: FsAdCheckCallback receives the query result and may start the load
                // through the launch lambda.
                adCtrlTypeListener.queryResult(gamePkg, FsAdCheckCallback(pos, gamePkg, launch))
            } else {
                callback.onAdFailure("")
            }
        }
    }

    /**
     * Serves a rewarded request. With no network it fails, shows a toast and finishes the
     * activity. Otherwise it defers, loads a real ad or, when the game controls refuse, reports a
     * fake success at most once per 30 s.
     */
    fun showRewardedAd(
            pos: Int,
            timeout: Long,
            activity: Activity?,
            callback: AdEventCallback,
            gamePkg: String,
            gameKey: String,
            assist: Boolean
        ) { // 激励视频
            if (!AppContext.isNetworkAvailable()) {
                ToastUtil2.showToast(R.string.tips_msg_no_network)
                callback.onAdFailure("-1 net unavailable")
                activity?.finish()
            } else {
                // Same range-based deferral as showFullscreenAd, with RewardedRetryCallback as the
                // continuation.
                if (adCtrlTypeListener.isInRange(1, pos)) {
                    adCtrlTypeListener.requestState(
                        pos,
                        gamePkg,
                        RewardedRetryCallback(pos, timeout, activity, callback, gamePkg, gameKey, assist)
                    )
                } else {
                    if (adCtrlTypeListener.isSupported(gamePkg)) {
                        loadRewardedVideoAd(pos, timeout, activity, callback, gamePkg, gameKey, assist)
                    } else {
                        if (gameRewardedAdControlListener.onAction(pos)) {
                            // A real load needs onCheck true and isAllowed false; any other
                            // outcome falls through to the fake path.
                            if (gameRewardedAdControlListener.onCheck(pos) && !gameRewardedAdControlListener.isAllowed(
                                    pos
                                )
                            ) {
                                loadRewardedVideoAd(
                                    pos,
                                    timeout,
                                    activity,
                                    callback,
                                    gamePkg,
                                    gameKey,
                                    assist
                                )
                            } else {
                                val intervalTime = System.currentTimeMillis() - lastRewardTime
                                Timber.d("[广告频控] 激励视频广告 fake请求间隔时间 intervalTime:$intervalTime")
                                // 这里做fake
                                if (System.currentTimeMillis() - lastRewardTime >= 30000L) {
                                    // onCheck false reports reason "1" and reloads the game
                                    // config; otherwise isAllowed true reports reason "2".
                                    if (!gameRewardedAdControlListener.onCheck(pos)) {
                                        AdShowEvents.showSuccessFake.reportSplashEvent(
                                            pos = pos,
                                            gamePkg = gamePkg,
                                            reason = "1"
                                        )
                                        AdRegistry.getInstance().loadGameConfig(gamePkg, GameConfigCallback(activity, gamePkg))
                                    } else if (gameRewardedAdControlListener.isAllowed(pos)) {
                                        AdShowEvents.showSuccessFake.reportSplashEvent(
                                            pos = pos,
                                            gamePkg = gamePkg,
                                            reason = "2"
                                        )
                                    }
                                    // The callback sees extra data, ready and shown with no ad
                                    // displayed; the time is stamped only after that, which starts
                                    // the next 30 s window.
                                    callback.onAdExtraData(null)
                                    callback.onAdReady()
                                    callback.onAdShown()
                                    lastRewardTime = System.currentTimeMillis()
                                } else {
                                    callback.onAdFailure("")
                                    ToastUtil2.showToast(R.string.tips_msg_no_ads)
                                }
                            }
                        } else {
                            // onAction refused: fail with an empty message and the no-ads toast.
                            callback.onAdFailure("")
                            ToastUtil2.showToast(R.string.tips_msg_no_ads)
                        }
                    }
                }
            }
    }

    /** Called from UI for showing a splash ad. */
    fun showSplashAd(
        pos: Int,
        activity: ComponentActivity,
        container: ViewGroup,
        callback: AdShowCallback,
        timeout: Long
    ) {
        val holder = getSplashAdHolder(pos)
        val tracker = SplashAdTracker(
            holder, container, pos, appContext?.packageName, callback, WeakReference(activity)
        )
        holder.loader.setLoadTimeout(timeout)
        holder.loader.listener = tracker
        holder.listener = tracker
        // Lifecycle observers must be added on the main thread, hence the MainScope launch.
        // Clearing both listeners on ON_DESTROY stops late load results from reaching this
        // tracker.
        MainScope().launch {
            // Detaches the splash listener once the activity is destroyed
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    holder.listener = null
                    holder.loader.listener = null
                }
            })
        }
        // Mode 2, compared with mode 1 in preloadSplash.
        MainThreadRunner.post(ChannelLoadTask(holder, 2, activity))
    }

    /**
     * Runs on the main thread through EventBus and forwards the event with defaultTag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GamePackageEvent) {
        GameResumeTracker.onAppResumed(defaultTag, event)
    }

    /** Returns the cached splash holder for [pos], creating it on first use. */
    /** The cached Bobtail splash ad of [type] at [pos], with a unit id, if one is stored. */
    private fun cachedBobtailSplash(type: Int, pos: Int): AdItem? {
        val holder = getSplashAdHolder(pos)
        // Looks up the stored entry for the holder's sourceId. A missing entry or a missing
        // cacheAd gives null.
        val adItem = holder.store.findById(holder.sourceId)?.cacheAd ?: return null
        return adItem.takeIf {
            // Kept only when the provider is "bobtail", the unitId is non-empty and the type
            // equals the requested type.
            TextUtils.equals(it.provider, "bobtail") && !TextUtils.isEmpty(it.unitId) && it.type == type
        }
    }

    fun hasCache(type: Int, pos: Int): Boolean = cachedBobtailSplash(type, pos) != null

    /** Loads the cached Bobtail splash ad of [pos] (type 0) into [listener]; nothing if none. */
    fun loadCachedSplashAd(pos: Int, gamePkg: String, listener: ISplashAd.SplashAdListener) {
        // Returns silently when there is no matching cache or no appContext, so the listener is
        // then never called.
        val adItem = cachedBobtailSplash(0, pos) ?: return
        val context = appContext ?: return
        Timber.d("loadCachedSplashAd pos:$pos gamePkg:$gamePkg adItem:${adItem.toJson()}")
        val adRequestParam = AdRequestParam.Builder().setUnitId(adItem.unitId).build()
        BobtailApi.get().getRequestManager().loadLocalCacheSplashAd(context, adRequestParam, listener)
    }

    fun getSplashAdHolder(pos: Int): MultiTypeAdSource {
        // Double-checked creation: a lock-free read, then a re-read under a lock on the map before
        // creating and storing. Later calls for the same pos reuse the holder, so each new request
        // replaces its listeners.
        return AdRegistry.getInstance().multiTypeSources[pos] ?: synchronized(AdRegistry.getInstance().multiTypeSources) {
            AdRegistry.getInstance().multiTypeSources[pos]
                ?: MultiTypeAdSource(pos, AdRegistry.getInstance().adStore, AdRegistry.getInstance()
                    .adConfigRepo)
                    .also { AdRegistry.getInstance().multiTypeSources[pos] = it }
        }
    }

    fun preloadCustomNativeAd(activity: Activity) {
        Timber.d("preloadCustomNativeAd")
        // Always preloads position 12.
        val holder = getCustomNativeAdHolder(12)
        holder.listener = null
        holder.loader.listener = null
        holder.loader.setLoadTimeout(60_000L)
        MainThreadRunner.post(SingleTypeAdLoadTask(holder, activity))
    }

    fun getCustomNativeAdHolder(pos: Int): SingleTypeAdSource {
        return AdRegistry.getInstance().singleTypeSources[pos] ?: synchronized(AdRegistry.getInstance().singleTypeSources) {
            AdRegistry.getInstance().singleTypeSources[pos]
                ?: SingleTypeAdSource(
                    pos,
                    AdRegistry.getInstance().adStore,
                    AdRegistry.getInstance().adConfigRepo
                ).also { AdRegistry.getInstance().singleTypeSources[pos] = it }
        }
    }

    /** Returns the cached fullscreen holder for [pos], creating it on first use. */
    fun getFullscreenAdHolder(pos: Int): SingleAdLoader {
        return AdRegistry.getInstance().singleLoaders[pos] ?: synchronized(AdRegistry.getInstance().singleLoaders) {
            AdRegistry.getInstance().singleLoaders[pos]
                ?: SingleAdLoader(pos, AdRegistry.getInstance().adStore, AdRegistry.getInstance().adConfigRepo)
                    .also { AdRegistry.getInstance().singleLoaders[pos] = it }
        }
    }

    fun getRewardedAdHolder(pos: Int): MultiAdLoader {
        return AdRegistry.getInstance().multiLoaders[pos] ?: synchronized(AdRegistry.getInstance().multiLoaders) {
            AdRegistry.getInstance().multiLoaders[pos]
                ?: MultiAdLoader(pos, AdRegistry.getInstance().adStore, AdRegistry.getInstance().adConfigRepo)
                    .also { AdRegistry.getInstance().multiLoaders[pos] = it }
        }
    }

    fun preloadFullscreenVideoAd(activity: Activity?) {
        Timber.d("preloadFullscreenVideoAd pos: 2 ")
        // Fixed position 2 with mode 1, the same holder that loadFullscreenVideoForGame later uses
        // with mode 2.
        val holder = getFullscreenAdHolder(2)
        holder.listener = null
        holder.loader.listener = null
        holder.loader.setLoadTimeout(60_000L)
        MainThreadRunner.post(ShowSingleAdTask(holder, 1, activity))
    }

    /**
     * Runs directly from showFullscreenAd for supported games, and from FsAdRetry when granted.
     */
    fun loadFullscreenAd(
        pos: Int,
        timeout: Long,
        activity: Activity,
        callback: AdEventCallback?,
        gamePkg: String,
        gameKey: String,
        assist: Boolean
    ) {
        val holder = getFullscreenAdHolder(pos)
        val tracker = FullscreenVideoAdListener(
            holder,
            WeakReference(activity),
            pos,
            gamePkg,
            gameKey,
            GameAdLaunchAction(activity, gamePkg),
            callback,
            gameFsAdControlListener,
            assist
        )
        holder.loader.setLoadTimeout(timeout)
        holder.listener = tracker
        holder.loader.listener = tracker
        MainThreadRunner.post(ShowSingleAdTask(holder, 2, activity))
    }

    fun loadInterstitialAd(
        pos: Int,
        timeout: Long,
        activity: Activity,
        callback: AdDataCallback,
        gamePkg: String,
        gameKey: String,
        assist: Boolean
    ) {
        // Same double-checked lazy creation as the holder getters, applied to the type3Loaders
        // map.
        val holder = AdRegistry.getInstance().type3Loaders[pos] ?: synchronized(AdRegistry.getInstance().type3Loaders) {
            AdRegistry.getInstance().type3Loaders[pos]
                ?: Type3AdLoader(pos, AdRegistry.getInstance().adStore, AdRegistry.getInstance().adConfigRepo)
                    .also { AdRegistry.getInstance().type3Loaders[pos] = it }
        }
        val tracker = InterstitialAdListener(
            holder,
            WeakReference(activity),
            pos,
            gamePkg,
            gameKey,
            callback,
            gameInterstitialAdControlListener,
            assist
        )
        holder.loader.setLoadTimeout(timeout)
        holder.listener = tracker
        holder.loader.listener = tracker
        MainThreadRunner.post(ShowType3AdTask(holder, activity))
    }
}
