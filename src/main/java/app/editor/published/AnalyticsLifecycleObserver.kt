/*
 * Ties exposure reporting of a BaseDifferAnalyticHelper to its owner's lifecycle through the
 * helper's shared isReporting flag. Pausing sets the flag and clears the last reported range. A
 * later resume clears the flag and reports the visible range again.
 */
package app.editor.published

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meta.box.ui.editor.published.BaseDifferAnalyticHelper

/**
 * 描述：曝光埋点生命周期观察者
 *
 * 用于监听Activity/Fragment的生命周期事件：
 * 1. onResume: 如果之前隐藏过，重置状态并上报可见区域
 * 2. onPause: 标记为隐藏状态，重置已上报范围记录
 * 3. onDestroyed: 调用 reset() 重置
 */
class AnalyticsLifecycleObserver(
    private val analyticsHelper: BaseDifferAnalyticHelper<*>
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {

        // 获取隐藏状态标记
        val isReporting = this.analyticsHelper.isReporting

        when (event) {
            // 页面恢复可见状态
            Lifecycle.Event.ON_RESUME -> {
                // 如果之前隐藏过，执行上报
                if (isReporting.get()) {
                    // Cleared before reporting so a repeated ON_RESUME does not report twice.
                    isReporting.set(false)
                    this.analyticsHelper.reportVisibleRange(false)
                }
            }

            // 页面进入不可见状态
            Lifecycle.Event.ON_PAUSE -> {
                // 标记为隐藏状态，重置上报范围记录
                isReporting.set(true)
                this.analyticsHelper.lastReportedRange = intArrayOf(-1, -1)
            }

            // 页面销毁
            else -> {
                // Only ON_DESTROY targets DESTROYED, so other events such as ON_START or ON_STOP
                // are ignored here.
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    this.analyticsHelper.reset()
                }
            }
        }
    }
}
