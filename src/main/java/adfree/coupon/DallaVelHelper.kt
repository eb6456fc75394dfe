/*
 * Shows a floating ad-free notice unless the activity is finishing. A DallaVelView goes into a
 * RelativeLayout that is added to the activity's window manager as a top-anchored window. Its text
 * is set to a count, coupon-count or unlimited string. A dismiss lambda wrapped in
 * TrueInvokeLambda is then posted on its root layout inside a TaskRunnable.
 */
package adfree.coupon

import android.app.Activity
import android.app.Application
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import ui.TaskRunnable
import com.meta.box.R
import com.meta.box.ad.entrance.adfree.view.DallaVelView
import java.lang.ref.WeakReference
import logging.Logger2
import ui.listener.TrueInvokeLambda

/**
 * 免广悬浮提示。
 *
 * @param count            提示中显示的次数
 * @param isCountType      true=显示次数文案, false=显示无限制文案
 * @param supportCouponAt3 为 true 时次数文案使用优惠券文案
 */
fun showDallaVel(
    count: Int,
    metaApplication: Application,
    activity: Activity,
    isCountType: Boolean,
    supportCouponAt3: Boolean?,
) {
    Logger2.i("ad_free_showDallaVel ： type: count=${count}")
    if (activity.isFinishing) {
        Logger2.i("activity is finished %s ", activity)
        return
    }
    val view = DallaVelView(metaApplication)
    // Since view still holds the instance strongly, get() cannot return null here, so the final
    // log is reached only when the activity has no window or decor view.
    val dallaVelView = WeakReference(view)
    val decorView: ViewGroup? = activity.window?.decorView as ViewGroup?
    val dallaVelViewValue = dallaVelView.get()
    Logger2.i("onActivityResumed %s ", activity)
    if (decorView != null && dallaVelViewValue != null) {
        val parentLayout = RelativeLayout(metaApplication)
        parentLayout.addView(
            dallaVelViewValue,
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        )
        val layoutParamsLayout: LayoutParams = LayoutParams().apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
            // Not focusable and not touch-modal: key input stays with the activity and touches
            // outside the layout reach the windows behind it.
            flags = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                LayoutParams.FLAG_LAYOUT_INSET_DECOR or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                LayoutParams.FLAG_TRANSLUCENT_STATUS or LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            type = LayoutParams.LAST_APPLICATION_WINDOW
            gravity = Gravity.TOP
            format = PixelFormat.RGBA_8888
        }
        activity.windowManager.addView(parentLayout, layoutParamsLayout)
        // E.g. count 3 with supportCouponAt3 true formats the coupon string with 3; null or false
        // picks the plain count string, and isCountType false ignores both.
        val content = if (isCountType) {
            if (supportCouponAt3 == true) metaApplication.getString(R.string.ad_free_coupon_count, count)
            else metaApplication.getString(R.string.ad_free_count, count)
        } else {
            metaApplication.getString(R.string.ad_free_unlimited)
        }
        // Adds to the decor view only when the view has no parent, so it is never attached twice.
        val show: () -> Unit = {
            if (dallaVelViewValue.parent == null) {
                decorView.addView(dallaVelViewValue)
            }
        }
        // Removes the view from its current parent and the layout from the window if still
        // attached; any error is only logged.
        val dismiss: (Boolean) -> Unit = {
            try {
                if (dallaVelViewValue.parent != null) {
                    (dallaVelViewValue.parent as ViewGroup).removeView(dallaVelViewValue)
                }
                if (parentLayout.isAttachedToWindow) activity.windowManager.removeViewImmediate(parentLayout)
            } catch (e: Throwable) {
                Logger2.d(e.toString())
            }
        }
        view.findViewById<TextView>(R.id.tv_notification_count).text = content
        show()
        val dismissListener = TrueInvokeLambda(dismiss)
        view.findViewById<LinearLayout>(R.id.float_notice_root_layout).also { rootLayout ->
            rootLayout.post(TaskRunnable(10, rootLayout, dismissListener))
        }
        return
    }
    Logger2.i("onActivityResumed " + decorView + "  " + dallaVelViewValue)
}
