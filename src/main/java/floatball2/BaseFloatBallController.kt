package floatball2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.gametime.ActivityLifecycleBase

/**
 * Keeps a subclass's float balls (from [adapter]) in the resumed activity's window: adds them on
 * resume, removes them on pause, and once a second checks that no other window covers them
 * (CoverCheckCallback).
 */
abstract class BaseFloatBallController : ActivityLifecycleBase() {

    /** The resumed activity the balls are shown in; null while none is. */
    var activity: Activity? = null

    /** The resumed activity's window manager; null until the first resume. */
    var windowManagerHolder: WindowManager? = null

    /** Scratch space for getLocationOnScreen during the cover check. */
    val location = IntArray(2)

    internal val coverHandler = Handler(Looper.getMainLooper(), CoverCheckCallback(this))

    /** The root views of every window of this process, the top window last. */
    val allWindowViews: List<View>
        @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
        get() = runCatching {
            val globalClass = Class.forName("android.view.WindowManagerGlobal")
            val viewsField = globalClass.getDeclaredField("mViews")
            val instanceField = globalClass.getDeclaredField("sDefaultWindowManager")
            viewsField.isAccessible = true
            instanceField.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            viewsField.get(instanceField.get(null)) as List<View>
        }.getOrDefault(emptyList())

    abstract fun adapter(): FloatBallAdapter

    fun windowManager(): WindowManager = checkNotNull(windowManagerHolder) { "no activity resumed yet" }

    open fun isFloatEnabled(): Boolean = true

    open fun isMetaApp(): Boolean = false

    /** Activities the balls are never shown in. */
    open fun isExcludedActivity(activity: Activity): Boolean = false

    /** Windows of this class above a ball don't count as covering it. */
    open fun isExcludedClass(clazz: Class<*>): Boolean = false

    /** Whether an activity or popup window above a ball counts as covering it (it is then put back on top). */
    open fun shouldHideOnCover(): Boolean = true

    /** Whether the balls are added to the window on resume. */
    open fun canShowFloatView(): Boolean = true

    /** Closes what the subclass shows over [activity] when it goes away. */
    open fun dismissDialogs(activity: Activity) {
    }

    open fun recordLastShowTime(activity: Activity) {
    }

    open fun onAppCreated(application: Application) {
    }

    open fun onAfterApplicationCreated(application: Application) {
    }

    open fun onActivityCreated(activity: Activity) {
    }

    override fun onApplicationCreated(application: Application) {
        onAppCreated(application)
        onAfterApplicationCreated(application)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityCreated(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onActivityResumed(activity)
    }

    open fun onActivityResumed(activity: Activity) {
        if (!isFloatEnabled() || isExcludedActivity(activity)) return
        this.activity = activity
        val wm = activity.windowManager
        windowManagerHolder = wm
        val adapter = adapter()
        adapter.bindActivity(activity)
        if (adapter.views.isEmpty()) {
            for (i in 0 until adapter.getCount()) {
                adapter.views.add(adapter.getView(i))
            }
        }
        if (canShowFloatView()) {
            adapter.views.forEachIndexed { i, view ->
                runCatching { wm.addView(view, adapter.createLayoutParams(activity, i)) }
            }
        }
        coverHandler.removeMessages(1)
        coverHandler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun onActivityPaused(activity: Activity) {
        coverHandler.removeMessages(1)
        if (this.activity === activity) {
            val wm = windowManagerHolder
            if (wm != null) {
                adapter().views.forEach { view -> runCatching { wm.removeViewImmediate(view) } }
            }
            this.activity = null
        }
        recordLastShowTime(activity)
    }

    override fun onActivityResumed2(activity: Activity) {
        dismissDialogs(activity)
    }

    /** Moves every ball to the adapter's current x and y. */
    fun updateFloatPositions() {
        val act = activity ?: return
        val wm = windowManagerHolder ?: return
        adapter().updateLayout(act, wm)
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * The class of the root view an app float window is built on; windows of it above a ball are
     * the app's own and are not counted as covering it. Null until such a root is registered.
     */
    object FloatRoot {
        var rootClass: Class<*>? = null
    }
}

/**
 * Gives a ball the cutout mode of the window below it (the decor window the receiver describes);
 * true when that changed the ball's parameters.
 */
fun WindowManager.LayoutParams?.apply(params: WindowManager.LayoutParams): Boolean {
    if (this == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
    if (params.layoutInDisplayCutoutMode == layoutInDisplayCutoutMode) return false
    params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    return true
}
