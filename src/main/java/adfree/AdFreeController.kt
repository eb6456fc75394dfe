/*
 * Shows a small floating view over game activities for a limited time: a real-name tip while its
 * popup count is under the limit, otherwise a skip view. Construction computes the window
 * position, inflates both views against the application and always registers an
 * AdFreeLifecycleCallbacks. When adType is "8" the view is added at once for the constructing
 * activity; otherwise the callbacks call addFloatView for each created activity. tipShown and
 * tipActivity are shared with the callbacks, which use them to finish the activity and fire
 * dismissCallback. unregisterCallbacks detaches the callbacks and drops dismissCallback.
 */
package adfree

import adfree.coupon.AdFreeCouponManager
import adfree.coupon.AdFreeRemoveListener
import ad.events.AdFreePrivilegeEvents
import ad.events.RealNameAdEvents
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.ad.AdManager
import app.zalsarex.PopupCounter
import com.meta.box.R
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import java.lang.ref.WeakReference

class AdFreeController(
    val activityRef: WeakReference<AppCompatActivity>,
    val gamePackageName: String,
    val realNameRequired: Boolean,
    val adType: String,
    val skipEnabled: Boolean = false
) {
    private val closable = false
    /**
     * Resolved from Koin while the object is built, so constructing a controller before Koin has
     * started throws IllegalStateException.
     */
    val settingsStore: AdFreeCouponManager =
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get()
    private val zalsaRexRepository: PopupCounter =
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get()
    /**
     * Set to true by addFloatView once an activity passes the list check; the lifecycle callbacks
     * only finish an activity while it is true, then reset it.
     */
    var tipShown = false
    var dismissCallback: AdFreeRemoveListener? = null
    /**
     * Records the first non-listed activity shown a view that is not the one in activityRef; it is
     * set only while null, and later activities never replace it.
     */
    var tipActivity: Activity? = null
    /**
     * Matched against activity.javaClass.name by exact string; an activity named here never gets a
     * floating view and is skipped by the resume and destroy checks for other ad types.
     */
    private val activityWhitelist = arrayListOf(
        "com.meta.box.ui.main.MainActivity",
        "com.meta.box.ui.web.WebActivity",
        "com.meta.box.ui.splash.HotSplashActivity",
        "com.meta.box.wxapi.WXEntryActivity",
        "com.tencent.tauth.AuthActivity",
        "com.meta.box.wxapi.WXPayEntryActivity",
        "com.meta.box.qqapi.QQPayCallbackActivity",
        "com.meta.box.ui.floatingball.exit.FloatingActivity",
        "com.meta.box.ui.editor.photo.RalviLiaActivity",
        "com.meta.box.ui.splash.GameAppOpenActivity",
        "com.meta.box.function.ad.mw.provider.ad.TsVideoAdActivity",
        "com.meta.box.ui.splash.LunchGameActivity",
        "com.meta.box.ui.pay.AliPayActivity",
        "com.meta.box.ui.realname.RealNameActivity",
        "com.meta.box.ui.editor.photo.CustomActivity",
        "com.meta.box.ui.mgs.invite.QQShareCallbackActivity",
        "com.meta.box.ui.mgs.invite.WXShareCallbackActivity",
        "com.meta.box.ui.permission.GamePermissionActivity",
        "com.meta.box.ui.realname.GameIdentifyHelpActivity",
        "com.meta.box.douyinapi.DouYinEntryActivity",
        "com.meta.box.ui.share.HelpPayShareCallbackActivity",
        "com.meta.box.function.assist.bridge.HostTransformActivity",
        "com.meta.box.function.assist.bridge.HostContainerActivity",
        "com.meta.box.ui.realname.AliPayAuthActivity"
    )

    /**
     * Computed once at construction from the activity in activityRef. With density 3.0 in portrait
     * and a height of 2400 px: y = 2400 - (140*3+0.5).toInt() = 1980, x = 42, width = 243, height
     * = 216. With no activity, the fixed pixel fallbacks 210, 30, 170 and 150 apply, and y is 210.
     */
    @Suppress("DEPRECATION")
    private val layoutParams = WindowManager.LayoutParams().apply {
        // 屏幕真实宽度大于高度时视为横屏
        val isLandscape = activityRef.get()?.let { context ->
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            // A null display or a failing getRealMetrics leaves metrics null, so isLandscape falls
            // back to false.
            val metrics = if (display != null) {
                try {
                    DisplayMetrics().also { display.getRealMetrics(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            val size = metrics?.let { intArrayOf(it.widthPixels, it.heightPixels) }
            size != null && size[0] > size[1]
        } ?: false
        // Uses the resources metrics, not the real metrics, and picks widthPixels when landscape
        // was detected above.
        val screenHeight = activityRef.get()?.resources?.displayMetrics?.let {
            if (isLandscape) {
                it.widthPixels
            } else {
                it.heightPixels
            }
        }
        val density = activityRef.get()?.resources?.displayMetrics?.density
        val yDp = if (density != null) (140 * density + 0.5f).toInt() else 210
        y = if (screenHeight == null) {
            yDp
        } else {
            screenHeight - yDp
        }
        val xDp = if (density != null) (14 * density + 0.5f).toInt() else 30
        x = xDp
        // Added through the activity's own window manager. FLAG_NOT_FOCUSABLE with
        // FLAG_NOT_TOUCH_MODAL lets keys and touches outside the view reach the activity
        // underneath.
        type = WindowManager.LayoutParams.TYPE_APPLICATION
        format = PixelFormat.RGBA_8888
        gravity = Gravity.TOP or Gravity.LEFT
        width = if (density != null) (81 * density + 0.5f).toInt() else 170
        height = if (density != null) (72 * density + 0.5f).toInt() else 150
        flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
    }
    /**
     * Holds the registered callbacks so unregisterCallbacks can remove exactly that instance; it
     * is null again afterwards.
     */
    private var lifecycleCallbacks: AdFreeLifecycleCallbacks? = null

    /**
     * Inflated with a null parent so it can be added directly as a window. A click removes it and
     * fires dismissCallback.
     */
    private val skipView =
        LayoutInflater.from(activityRef.get()?.application).inflate(R.layout.view_ad_free, null)
            ?.apply {
                setOnClickListener {
                    skipAd(activityRef.get())
                }
            }

    /**
     * A click removes only this tip; unlike the skip view, it does not call dismissCallback.
     */
    val realNameTipView =
        LayoutInflater.from(activityRef.get()?.application)
            .inflate(R.layout.view_ad_real_name_tip_layout, null)
            ?.apply {
                setOnClickListener {
                    dismissRealNameTip(activityRef.get())
                }
            }

    init {
        if (adType == "8") {
            addFloatView(activityRef.get())
        }
        // Always true here because the field starts null. Registration needs the activity to still
        // be reachable; otherwise no callbacks are installed.
        if (lifecycleCallbacks == null) {
            val callbacks = AdFreeLifecycleCallbacks(this)
            lifecycleCallbacks = callbacks
            activityRef.get()?.application?.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    fun addFloatView(activity: Activity?) {
        // 锁屏入口开启时不添加悬浮视图
        val xmLock = settingsStore.getKvStore().userZalsaRexKV.metaAppMmkv.getBoolean("is_mily_lock_entrance", false)
        if (xmLock) {
            Logger2.log("xm_lock not addFloatView ")
            return
        }

        if (isNotWhitelisted(activity)) {
            if (tipActivity == null && activityRef.get() !== activity) {
                tipActivity = activity
            }
            tipShown = true
            // Example: a limit (AdManager.adPosition) of 3 with 2 prior popups and
            // AdManager.initialized false shows the tip and raises the count to 3. The next call
            // falls through to the skip view.
            if (realNameTipView != null) {
                val maxRealNamePopupCount = AdManager.adPosition
                val realNamePopupCount = zalsaRexRepository.privilegeKv.getRealNameAdvertisingPopupCount()
                Logger2.log("是否实名 ${AdManager.initialized} ")
                Logger2.log("限制次数 $maxRealNamePopupCount 展示次数 $realNamePopupCount")

                if (!AdManager.initialized && realNamePopupCount < maxRealNamePopupCount) {
                    app.analytics.EventTracker.trackWithPairs(RealNameAdEvents.realNameViewShow, "packagename" to gamePackageName)
                    // The count is raised only if addView did not throw, because both calls share
                    // this runCatching.
                    kotlin.runCatching {
                        activity?.windowManager?.addView(realNameTipView, layoutParams)
                        zalsaRexRepository.incrementRealNamePopupCount()
                    }
                    // The delay runs on IO, and removal switches to Main because window views must
                    // be changed on the UI thread. The coroutine keeps a reference to the activity
                    // for the 10 seconds.
                    GlobalScope.launch(Dispatchers.IO) {
                        Logger2.log("ad_free_延时处理")
                        delay(10000)
                        Logger2.log("ad_free_延时处理结束")
                        withContext(Dispatchers.Main) {
                            realNameTipView?.let { v ->
                                kotlin.runCatching {
                                    activity?.windowManager?.removeViewImmediate(v)
                                }
                            }
                        }
                    }
                    // Returning here keeps the skip view from being added on top of the tip.
                    return
                }
            }
            skipView?.let {
                app.analytics.EventTracker.trackWithPairs(AdFreePrivilegeEvents.adFreePrivilegeShow, "packagename" to gamePackageName)
                kotlin.runCatching {
                    activity?.windowManager?.addView(it, layoutParams)
                }

                GlobalScope.launch(Dispatchers.IO) {
                    Logger2.log("ad_free_延时处理")
                    delay(10000)
                    Logger2.log("ad_free_延时处理结束")
                    withContext(Dispatchers.Main) {
                        removeSkipView(activity)
                    }
                }
            }
        }
    }

    /**
     * A null activity counts as not listed, because no list entry equals null.
     */
    fun isNotWhitelisted(activity: Activity?): Boolean {
        return activityWhitelist.none {
            activity?.javaClass?.name == it
        }
    }

    private fun skipAd(activity: Activity?) {
        activity?.let { removeSkipView(it) }
        dismissCallback?.onRemove()
    }

    /**
     * runCatching absorbs the exception thrown when the view is not attached, e.g. when the timer,
     * a click and a lifecycle event each try to remove it.
     */
    fun removeSkipView(activity: Activity?) {
        skipView ?: return
        kotlin.runCatching {
            activity?.windowManager?.removeViewImmediate(skipView)
        }
    }

    private fun dismissRealNameTip(activity: Activity?) {
        realNameTipView ?: return
        kotlin.runCatching {
            activity?.windowManager?.removeViewImmediate(realNameTipView)
        }
    }

    /**
     * Needs activityRef to still hold the activity to unregister; the fields are cleared either
     * way.
     */
    fun unregisterCallbacks() {
        lifecycleCallbacks?.let {
            activityRef.get()?.application?.unregisterActivityLifecycleCallbacks(it)
        }
        dismissCallback = null
        lifecycleCallbacks = null
    }

}
