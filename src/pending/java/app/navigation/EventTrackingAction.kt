/*
 * Runs FragmentCreatedTask in the fragment's lifecycle scope once the fragment reaches CREATED,
 * and reports an event with the given properties.
 */
package app.navigation

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment

/** 事件跟踪 Action：Fragment 创建后执行任务并上报埋点事件 */
class EventTrackingAction(
    private val fragment: BaseFragment,
    private val eventProps: Map<String, String>,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenCreated(
            FragmentCreatedTask(fragment),
        )
        // The event is sent right away, without waiting for the task.
        EventTracker.trackEvent(EventCatalog.eventTrackingAction, eventProps)
    }
}
