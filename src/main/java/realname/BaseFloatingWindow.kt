/*
 * Base for full-screen windows added straight to the resumed activity's WindowManager, with the
 * application context and resumed activity taken from RealNameWindows. Subclasses supply the view
 * through createView, which runs inside this constructor, before any subclass property
 * initializers. show() calls onViewAttached, adds the view only if RealNameWindows.mAllWindowViews
 * lacks it, and registers the window in RealNameWindows.dialogs; dismiss() removes the view and
 * unregisters the window.
 */
package realname

import android.app.Application
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import app.gametime.DallaVelListener

abstract class BaseFloatingWindow {
    private lateinit var mView: View
    var config: DallaVelListener?=null

    abstract fun createView(inflater: LayoutInflater): View
    val context: Application
        get() = RealNameWindows.application

    fun getString(@StringRes i: Int): String {
        return context.getString(i)
    }

    constructor() {
        mView = createView(LayoutInflater.from(context))
    }

    constructor(config: DallaVelListener?) {
        mView = createView(LayoutInflater.from(context))
        this.config = config
    }

    val view: View
        get() = mView

    /**
     * 优先使用配置中的包名，否则使用当前 Activity 的包名
     */
    fun getAppPackage(): String {
        // The config's content is used when both config and content are non-null; otherwise the
        // resumed activity's package name is returned.
        return config?.content ?: RealNameWindows.resumedActivity.packageName
    }

    open fun onViewAttached(view: View) {}
    open fun onDismissed() {}
    /**
     * Defaults to an application-level, RGBA_8888, centered window filling both dimensions;
     * subclasses override this to change size or type.
     */
    open fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        return params
    }

    open fun show() {
        onViewAttached(mView)
        val view = view
        // This check keeps repeated show() calls from adding the same view twice, though
        // onViewAttached still runs on each call.
        if (!RealNameWindows.mAllWindowViews.contains(view)) {
            view.tag = "realname"
            val activity = RealNameWindows.resumedActivity
            val mgr = activity.windowManager
            with(RealNameWindows) { view.addToWindowSafely(createLayoutParams(), mgr) }
            RealNameWindows.dialogs.add(this)
        }
    }

    open fun dismiss() {
        if (RealNameWindows.mAllWindowViews.contains(view)) {
            val activity = RealNameWindows.resumedActivity
            val windowManager = activity.windowManager
            val view = view
            // Errors from removeView are caught and dropped, so the window is still removed from
            // dialogs if removal throws.
            windowManager?.runCatching { removeView(view) }
            RealNameWindows.dialogs.remove(this)
        }
    }
}
