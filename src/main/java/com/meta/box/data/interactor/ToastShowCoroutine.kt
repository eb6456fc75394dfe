/*
 * Shows a ToastView with number over the given activity. It does nothing if the activity is null
 * or destroyed, and only logs if the activity is finishing. Otherwise it wraps the view in a
 * RelativeLayout, adds that layout as a bottom-aligned window through the activity's
 * WindowManager, sets the view's bottom margin, fills in the number and attaches it to the decor
 * view when it has no parent. A GlobalScope coroutine then hands the view, activity and layout to
 * notify.showToast.
 */
package com.meta.box.data.interactor

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import com.meta.box.ui.lecode.ToastView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import java.lang.ref.WeakReference

internal class ToastShowCoroutine(
    private val activity: Activity?,
    private val leCodeParser: LeCodeParseInteractor,
    private val number: String
) {

    suspend operator fun invoke() {
        if (activity == null || activity.isDestroyed) {
            return
        }
        val metaApp = leCodeParser.metaApp

        Logger2.info("showToast ")
        if (activity.isFinishing) {
            Logger2.info("activity is finished %s ", activity)
        } else {
            val toastView = ToastView(metaApp)
            val toastViewWf = WeakReference(toastView)
            val viewGroup = activity.window?.decorView as ViewGroup?
            val view1 = toastViewWf.get()
            Logger2.info("onActivityResumed %s ", activity)
            if (viewGroup != null && view1 != null) {
                val layout = RelativeLayout(metaApp)
                val relativeLayoutParams =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                layout.addView(view1, relativeLayoutParams)

                val windowManager = activity.windowManager

                val windowParams = WindowManager.LayoutParams().apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows
                    // behind it, and FLAG_NOT_FOCUSABLE keeps key focus with the activity, so the
                    // activity stays usable under the toast.
                    flags =
                        (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                                or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                    type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
                    gravity = Gravity.BOTTOM
                    format = PixelFormat.RGBA_8888
                }

                windowManager.addView(layout, windowParams)
                val params = view1.layoutParams
                // view1 received RelativeLayout.LayoutParams from layout.addView above, and those
                // extend MarginLayoutParams, so the 300 px bottom margin is applied.
                if (params is ViewGroup.MarginLayoutParams) {
                    (view1.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 300
                    view1.requestLayout()
                }
                toastView.setData(number)
                // toastView and view1 are the same object. Because it was added to layout above,
                // its parent is that layout at this point.
                if (toastView.parent == null) {
                    viewGroup.addView(view1)
                }
                // Keeps the toast shown, then removes it from the decor view and the window
                // layout (notify.showToast).
                GlobalScope.launch {
                    notify.showToast(view1, activity, layout)
                }
            } else {
                Logger2.info("onActivityResumed " + viewGroup + "  " + view1)
            }
        }
    }
}
