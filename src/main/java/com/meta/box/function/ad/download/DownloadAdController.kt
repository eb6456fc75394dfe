/*
 * Ties a full-screen ad shown during one game's download to a small card that tracks that download
 * and launches the game once it finishes. Construction counts the request; only when the preload
 * rule is hit does it register for lifecycle events, and only if the activity is still alive does
 * it build the card, listen to downloads and request the ad. The download callbacks keep events
 * for this package only and drive the card's progress ring, and onSucceed sets downloadFinished,
 * changes the click handler and may start the game by itself. release, run on ON_DESTROY or called
 * directly, unregisters both listeners once and drops the binding; startLaunchGame needs
 * downloadFinished and uses launchPending so that only one launch runs at a time.
 */
package com.meta.box.function.ad.download

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import com.meta.box.R
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.LaunchGameInteractor
import com.meta.box.data.interactor.ProcessStatusInteractor
import com.meta.box.data.model.ProcessState
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.view.CircleProgressBar
import com.meta.box.util.extension.setClickListener

import adfree.AdFreeController
import adfree.coupon.AdFreeCouponManager

import app.ad.AdManager
import app.ad.ConsentResultHandler
import app.ad.download.DownloadAdCallback
import app.ad.download.DownloadAdViewClickHandler
import app.ad.download.DownloadAdViewClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.flow.ProcessResult
import app.kv.MetaKVStore
import app.util6.AppContext
import app.util6.TimeFormatter
import app.util6.ToastUtil2
import app.viewbinding.LoadGameBinding

import ad.control.AdFrequencyControl

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.Logger2

import org.koin.core.context.GlobalContext

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.io.File
import java.lang.ref.WeakReference

/**
 * @Description: 下载游戏全屏广告流程到下载成功并返回游戏的处理
 */
class DownloadAdController(
    private val activityRef: WeakReference<AppCompatActivity>,
    private val lifecycleOwner: LifecycleOwner,
    private val appInfo: MetaAppInfoEntity,
    private val resIdBean: ResIdBean
) : GameDownloaderInteractor.DownloadListener, LifecycleObserver {

    /**
     * Resolved from the global Koin container on first use; release also goes through it, so it
     * may first be resolved there.
     */
    private val downloadInteractor by lazy { GlobalContext.get().get<GameDownloaderInteractor>() }
    val storage by lazy { GlobalContext.get().get<MetaKVStore>() }
    /**
     * Set only on the preload path when the card is inflated, and cleared by release, so every
     * view access below uses a safe call.
     */
    private var binding: LoadGameBinding? = null
    private val gameLauncher by lazy { GlobalContext.get().get<LaunchGameInteractor>() }
    /**
     * True while a launch coroutine runs; clicks and the auto-start are ignored until it is
     * cleared.
     */
    private var launchPending = false
    /**
     * Set only by onSucceed for this package and cleared by release; startLaunchGame does nothing
     * while it is false.
     */
    private var downloadFinished = false
    var timestamp: Long = 0
    /**
     * Makes release run once, whether ON_DESTROY or a direct call comes first.
     */
    private var released = false
    private val processInteractor by lazy { GlobalContext.get().get<ProcessStatusInteractor>() }

    init {
        val adFreeCouponManager: AdFreeCouponManager = GlobalContext.get().get()
        Logger2.d("DownloadAdController create instance")
        val context = AppContext.application
        // When the app context isn't ready nothing is counted, observed or requested, and the
        // controller stays inert.
        if (AppContext.isReady()) {
            EventTracker.trackEvent(EventCatalog.EVENT_DOWNLOAD_AD_INIT)
            // Read only to be logged; null is printed as an empty pair of brackets.
            val uuid = storage.userZalsaRexKV.getUuid()
            Logger2.d("uuid: (" + (uuid ?: "") + ")")
            val storage = this.storage.adCounterStore
            // Counted before the preload check, so every ready construction raises it, e.g. a
            // stored 4 becomes 5 even when no ad is requested.
            var total = storage.getDownloadAdTotalCount()
            total++
            storage.setDownloadAdTotalCount(total)

            // 是否命中预加载策略
            if (AdFrequencyControl.shouldPreloadDownloadGameFsAd()) {
                // Added before the activity check, so ON_DESTROY still calls release even when no
                // card is built.
                lifecycleOwner.lifecycle.addObserver(this)
                // If the activity has been collected, no card, download listener or ad request is
                // made.
                activityRef.get()?.let { activity ->
                    val bindView = activity.layoutInflater.inflate(R.layout.view_download_ad, null, false)
                    LoadGameBinding.bind(bindView).apply {
                        binding = this
                        gameNameText.text = appInfo.appName

                        // Corner radius is 16dp in pixels, rounded to nearest: density 2.75 gives
                        // 44 + 0.5 = 44.5, truncated to 44; the placeholder is also shown on load
                        // error.
                        Glide.with(root).load(appInfo.iconUrl)
                            .placeholder(R.drawable.placeholder_corner_16)
                            .error(R.drawable.placeholder_corner_16)
                            .transform(
                                RoundedCorners(
                                    (activity.applicationContext.resources.displayMetrics.density * 16f + 0.5f).toInt()
                                )
                            )
                            .into(logoImage)

                        loadingProgress.setStatus(CircleProgressBar.CircleState.Loading)

                        // During the download clicks go to DownloadAdViewClickHandler; onSucceed
                        // swaps in DownloadAdViewClickListener.
                        root.setClickListener(DownloadAdViewClickHandler(this@DownloadAdController))

                        if (adFreeCouponManager.shouldShowSkipView()) {
                            // Built only for what its constructor does; the instance is not kept.
                            AdFreeController(activityRef, appInfo.packageName, false, "1")
                        }
                    }

                    // Only this path registers the listener, so download callbacks reach only
                    // controllers that built a card; release removes it.
                    downloadInteractor.addDownloadListener(this)
                    // Stores the start of today in milliseconds, so every request on the same day
                    // writes the same value.
                    this@DownloadAdController.storage.splashAdCounter.gameDownloadAdDay = TimeFormatter.getTodayStartMillis()

                    EventTracker.trackWithMap(EventCatalog.EVENT_DOWNLOAD_AD_REQUEST, null)
                    // One callback instance serves both request paths below.
                    val adListener = DownloadAdCallback(this@DownloadAdController)

                    // When isInRange(1, 2) holds, the request goes through a consent step with
                    // state 2 that forwards to the same callback; otherwise the full-screen video
                    // is loaded directly with an empty third argument.
                    if (AdManager.adCtrlTypeListener.isInRange(1, 2)) {
                        AdManager.adCtrlTypeListener.requestState(
                            2,
                            "com.sugar.youqu",
                            ConsentResultHandler(activity, adListener)
                        )
                    } else {
                        AdManager.loadFullscreenVideoForGame(
                            activity,
                            "com.sugar.youqu",
                            "",
                            adListener
                        )
                    }
                }
            } else {
                // Preload not hit: if either ad-free quota exists and downloadAdPreload is set,
                // the skipped ad is counted by adding one to the pre-days free times, e.g. 3
                // becomes 4.
                if ((AdFrequencyControl.hasNewAllAdFreeQuota() || AdFrequencyControl.hasAllAdFreeQuota())
                    && AdFrequencyControl.downloadAdPreload
                ) {
                    Logger2.d("[广告频控] 下载游戏全屏广告  广告保护免广告")
                    storage.let { kv ->
                        kv.setPreDaysFreeTimes(kv.getPreDaysFreeTimes() + 1)
                    }
                }
                Logger2.d("canPlayDownloadAd false")
            }
        }
    }

    /**
     * Waiting events are ignored; the ring keeps its last state.
     */
    override fun onWaiting(infoEntity: MetaAppInfoEntity, errorCode: Int) {}

    /**
     * Status is ignored and the ring is reset to Loading on every tick, so it leaves Pause or
     * Error once progress resumes.
     */
    override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, status: Int) {
        if (isSamePackage(infoEntity)) {
            binding?.loadingProgress?.setStatus(CircleProgressBar.CircleState.Loading)
            // Fraction to whole percent, truncated: 0.456 gives 45.
            binding?.loadingProgress?.setProgress((progress * 100).toInt())
        }
    }

    override fun onIntercept(infoEntity: MetaAppInfoEntity, status: Int) {
        if (isSamePackage(infoEntity)) {
            // Pause is shown until the next progress tick resets it.
            binding?.loadingProgress?.setStatus(CircleProgressBar.CircleState.Pause)
        }
    }

    override fun onSucceed(downloadType: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
        if (isSamePackage(infoEntity)) {
            // Set before the view work so startLaunchGame, from the auto-start below or a card
            // click, can proceed.
            downloadFinished = true
            binding?.run {
                loadingProgress.setStatus(CircleProgressBar.CircleState.Finish)
                // Forced to 100 because the last progress tick may have reported less.
                loadingProgress.progress = 100
                loadingText.setText(R.string.game_download_finish)
                root.setClickListener(DownloadAdViewClickListener(this@DownloadAdController))
                // Over the run, scale jumps to 1.1 then alternates 1 and 0.9 while rotation swings
                // between -10 and 10 degrees at each tenth; with 3000 ms each step is 300 ms, so
                // at 900 ms scale is 0.9 and rotation -10.
                val animator = ObjectAnimator.ofPropertyValuesHolder(
                    root,
                    PropertyValuesHolder
                        .ofKeyframe(
                            View.SCALE_X,
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.1f, 1.1f),
                            Keyframe.ofFloat(0.2f, 1f),
                            Keyframe.ofFloat(0.3f, 0.9f),
                            Keyframe.ofFloat(0.4f, 1f),
                            Keyframe.ofFloat(0.5f, 0.9f),
                            Keyframe.ofFloat(0.6f, 1f),
                            Keyframe.ofFloat(0.7f, 0.9f),
                            Keyframe.ofFloat(0.8f, 1f),
                            Keyframe.ofFloat(0.9f, 0.9f),
                            Keyframe.ofFloat(1f, 1f)
                        ),
                    PropertyValuesHolder
                        .ofKeyframe(
                            View.SCALE_Y,
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.1f, 1.1f),
                            Keyframe.ofFloat(0.2f, 1f),
                            Keyframe.ofFloat(0.3f, 0.9f),
                            Keyframe.ofFloat(0.4f, 1f),
                            Keyframe.ofFloat(0.5f, 0.9f),
                            Keyframe.ofFloat(0.6f, 1f),
                            Keyframe.ofFloat(0.7f, 0.9f),
                            Keyframe.ofFloat(0.8f, 1f),
                            Keyframe.ofFloat(0.9f, 0.9f),
                            Keyframe.ofFloat(1f, 1f)
                        ),
                    PropertyValuesHolder.ofKeyframe(
                        View.ROTATION,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, -10f),
                        Keyframe.ofFloat(0.2f, 10f),
                        Keyframe.ofFloat(0.3f, -10f),
                        Keyframe.ofFloat(0.4f, 10f),
                        Keyframe.ofFloat(0.5f, -10f),
                        Keyframe.ofFloat(0.6f, 10f),
                        Keyframe.ofFloat(0.7f, -10f),
                        Keyframe.ofFloat(0.8f, 10f),
                        Keyframe.ofFloat(0.9f, -10f),
                        Keyframe.ofFloat(1f, 0f)
                    )
                )

                // No repeat count is set, so the shake plays once.
                animator.duration = 3000
                animator.start()
            }

            // Auto-start only when the owner isn't resumed; when it is resumed, the game starts
            // only from a click on the card.
            if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // 没有该类型的进程处于前台时才自动启动
                val processType = ProcessTag.VA_G
                // One foreground VA_G process is enough to suppress the auto-start.
                val foregroundProcesses = processInteractor.getProcessRecords()
                    .filter { state: ProcessState -> state.processType == processType && state.foreground }
                if (foregroundProcesses.isEmpty()) {
                    Logger2.logger("DownloadAdController").d(
                        "Auto start launch game from ads controller. GameDetailState:%s PackageName:%s",
                        lifecycleOwner.lifecycle.currentState, infoEntity.packageName
                    )
                    startLaunchGame()
                }
            }
        }
    }

    override fun onFailed(infoEntity: MetaAppInfoEntity, errorTime: Long, status: Int) {
        if (isSamePackage(infoEntity)) {
            // The ring shows Error; nothing here retries the download.
            binding?.loadingProgress?.setStatus(CircleProgressBar.CircleState.Error)
        }
    }

    /**
     * Reached because init added this controller as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    fun release() {
        if (released) return
        released = true
        lifecycleOwner.lifecycle.removeObserver(this)
        // Cleared so a later click or call to startLaunchGame after release does nothing.
        downloadFinished = false
        // Dropping the binding makes later view updates no-ops; released stays true, so the
        // controller cannot be reused.
        binding = null
        downloadInteractor.removeDownloadListener(this)
    }

    /**
     * Compares package names only, so any download event for the same package counts.
     */
    private fun isSamePackage(info: MetaAppInfoEntity): Boolean {
        return info.packageName == appInfo.packageName
    }

    fun startLaunchGame() {
        // Both guards must pass: the download has finished and no launch is running.
        if (launchPending.not() && downloadFinished) {
            launchPending = true
            activityRef.get()?.let { activity ->
                lifecycleOwner.lifecycleScope.launch {
                    // The tracking bean gets the res type and click time just before the launch.
                    resIdBean.setResType(appInfo.resType).setClickGameTime(System.currentTimeMillis())
                    val result = gameLauncher.launchGame(activity, appInfo, resIdBean)
                    when (result) {
                        is ProcessResult.Success -> {
                            // After a success, further clicks and auto-starts are ignored for 3000
                            // ms more.
                            delay(3000)
                        }
                        is ProcessResult.Failure -> {
                            val message = result.message
                            // An empty failure message falls back to the generic launch-failed
                            // string.
                            if (message.isNotEmpty()) {
                                ToastUtil2.showToastIfNotEmpty(message)
                            } else {
                                ToastUtil2.showToastIfNotEmpty(activity.getString(R.string.launching_game_failed))
                            }
                        }
                        else -> {}
                    }

                    // Reached after success, failure or any other result, allowing the next
                    // launch.
                    launchPending = false
                }
            }
        }
    }

}
