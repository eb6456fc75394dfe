package app.util6

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.WeakHashMap

/**
 * Watches the soft keyboard's height in an activity: the height is the part of the window the
 * visible frame leaves at the bottom, 0 when the keyboard is closed. The callback is told each
 * change.
 */
object KeyboardHeightMonitor {

    fun interface KeyboardHeightCallback {
        fun onHeightChanged(height: Int)
    }

    /** Lays out the buttons of a custom picker view. */
    interface AttachableView {
        fun bindCityPickerButtons(view: View)
    }

    private val listeners = WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    /** Starts telling [callback] the keyboard height of [activity]; replaces an earlier callback. */
    fun startMonitoring(activity: Activity, callback: KeyboardHeightCallback) {
        stopMonitoring(activity)
        val decorView = activity.window?.decorView ?: return
        fun height() = Rect().let { decorView.getWindowVisibleDisplayFrame(it); (decorView.rootView.height - it.bottom).coerceAtLeast(0) }
        var lastHeight = height()
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = height()
            if (height != lastHeight) {
                lastHeight = height
                callback.onHeightChanged(height)
            }
        }
        listeners[activity] = listener
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Tells [callback] whether the keyboard is open: a height above 200 px counts as open (below
     * that it is the navigation bar).
     */
    fun register(activity: Activity, callback: (Boolean) -> Unit) {
        startMonitoring(activity) { callback(it > 200) }
    }

    fun unregister(activity: Activity) {
        stopMonitoring(activity)
    }

    fun stopMonitoring(activity: Activity) {
        val listener = listeners.remove(activity) ?: return
        activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }
}
