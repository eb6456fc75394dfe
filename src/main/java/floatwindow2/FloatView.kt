package floatwindow2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.common.UsageScope
import appstate.DomainCache
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.widget.ParentFrameLayout

/**
 * One float window: builds its window params from the config, inflates the layout into a
 * ParentFrameLayout and adds it to the window manager; shows, hides, drags (snapping to the side
 * the config asks for) and removes it.
 */
class FloatView(val context: Context, val config: FloatConfig) {

    /** Told whether the window was created. */
    interface Callback {
        fun onResult(success: Boolean)
    }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val params = WindowManager.LayoutParams()
    private val positioner = FloatPositioner(context, config)
    var floatingView: ParentFrameLayout? = null
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    fun windowManager(): WindowManager = windowManager

    fun layoutParams(): WindowManager.LayoutParams = params

    /**
     * Creates the window and tells callback the result. A current-activity window needs the
     * activity's window token, so it is created once the activity's content view is laid out.
     */
    fun setLifecycleListener(callback: Callback) {
        val content = if (config.showPattern == UsageScope.CURRENT_ACTIVITY) {
            ((context as? Activity) ?: DomainCache.activityRef?.get())?.findViewById<View>(android.R.id.content)
        } else null
        if (content != null) content.post { callback.onResult(currentResult()) } else callback.onResult(currentResult())
    }

    /** Adds the window now; false (and createResult told why) when it cannot be added. */
    fun currentResult(): Boolean = try {
        params.apply {
            if (config.showPattern == UsageScope.CURRENT_ACTIVITY) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                token = ((context as? Activity) ?: DomainCache.activityRef?.get())?.window?.decorView?.windowToken
            } else {
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
                }
            }
            format = PixelFormat.RGBA_8888
            gravity = Gravity.START or Gravity.TOP
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        val view = DragFrameLayout(context)
        view.tag = config.floatTag
        val content = config.layoutView ?: LayoutInflater.from(context).inflate(config.layoutId!!, view, false)
        view.addView(content)
        view.visibility = View.INVISIBLE
        floatingView = view
        windowManager.addView(view, params)
        config.invokeView?.bindView(view)
        // The size is known only after layout: place the window by gravity and offset, then show it.
        view.post {
            placeByGravity(view)
            view.visibility = if (config.needShow) View.VISIBLE else View.GONE
        }
        config.floatCallbacks?.builder?.onClick?.invoke(true, null, view)
        true
    } catch (e: Exception) {
        config.floatCallbacks?.builder?.onClick?.invoke(false, e.toString(), null)
        false
    }

    private fun placeByGravity(view: View) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = config.displayHeight.measureHeight(context)
        val horizontal = Gravity.getAbsoluteGravity(config.gravity, view.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        params.x = when (horizontal) {
            Gravity.RIGHT -> screenWidth - view.width
            Gravity.CENTER_HORIZONTAL -> (screenWidth - view.width) / 2
            else -> 0
        } + config.offsetPair.first
        params.y = when (config.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> screenHeight - view.height
            Gravity.CENTER_VERTICAL -> (screenHeight - view.height) / 2
            else -> 0
        } + config.offsetPair.second
        windowManager.updateViewLayout(view, params)
    }

    /** Shows or hides the window; needShow is remembered for when the app comes back. */
    fun setVisible(visible: Int, needShow: Boolean = true) {
        val view = floatingView ?: return
        config.needShow = needShow
        view.visibility = visible
    }

    /** The config holds no exit animation, so the window leaves at once. */
    fun exitAnim() {
        remove()
    }

    /** Takes the window off screen and out of the registry; force removes it immediately. */
    fun remove(force: Boolean = false) {
        val view = floatingView ?: return
        try {
            view.visibility = View.GONE
            if (force) windowManager.removeViewImmediate(view) else windowManager.removeView(view)
        } catch (e: Exception) {
            // Already removed from the window manager.
        }
        floatingView = null
        FloatViewRegistry.remove(config.floatTag)
        config.floatCallbacks?.builder?.onDismiss?.invoke()
    }

    /** Drags the window when the config allows it and snaps it to its side on release. */
    private fun onDrag(view: ParentFrameLayout, event: MotionEvent): Boolean {
        if (!config.dragEnable || !view.isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                lastX = event.rawX
                lastY = event.rawY
                positioner.calculateBorders(view, params)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                if (!dragging && dx * dx + dy * dy < TOUCH_SLOP * TOUCH_SLOP) return false
                dragging = true
                lastX = event.rawX
                lastY = event.rawY
                params.x = (params.x + dx.toInt()).coerceIn(positioner.leftBorder, maxOf(positioner.leftBorder, positioner.rightBorder))
                params.y = (params.y + dy.toInt()).coerceIn(positioner.topBorder, maxOf(positioner.topBorder, positioner.bottomBorder))
                windowManager.updateViewLayout(view, params)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) positioner.adsorbToEdge(view, params, windowManager)
            }
        }
        return dragging
    }

    @SuppressLint("ViewConstructor")
    private inner class DragFrameLayout(context: Context) : ParentFrameLayout(context) {
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = onDrag(this, ev) || super.onInterceptTouchEvent(ev)

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            onDrag(this, event)
            return config.dragEnable || super.onTouchEvent(event)
        }
    }

    private companion object {
        const val TOUCH_SLOP = 8f
    }
}
