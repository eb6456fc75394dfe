/*
 * Suspends the calling coroutine for the delay, then switches to the main thread so that view and
 * window removal run there.
 */
package adfree.coupon

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.meta.box.ad.entrance.adfree.view.MemberExposureView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * 5 秒后在主线程移除会员曝光视图及其窗口布局。
 */
internal suspend fun memberExposureShowTask(view: MemberExposureView, activity: Activity, couponGivenLayout: RelativeLayout) {
    delay(5000)
    withContext(Dispatchers.Main) {
        try {
            if (view.parent != null) (view.parent as ViewGroup).removeView(view)
            // Each removal is guarded, so a view or layout already removed elsewhere is skipped,
            // and any error is only logged.
            if (couponGivenLayout.isAttachedToWindow) activity.windowManager.removeViewImmediate(couponGivenLayout)
        } catch (e: Throwable) {
            Logger2.d(e.toString())
        }
    }
}
