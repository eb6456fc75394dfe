/*
 * A singleton callback that maps a numeric switch state to one of two analytics events.
 */
package app.account

import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * 登录开关的点击上报：状态为 0 与非 0 时上报不同事件。
 */
object LoginToggleTracker : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Non-integer numbers are truncated toward zero, so 0.5 reports the off event. A null or
        // non-numeric value makes the cast throw.
        val state = (value as Number).toInt()
        val event = if (state == 0) EventCatalog.LOGIN_TOGGLE_OFF else EventCatalog.LOGIN_TOGGLE_ON
        EventTracker.trackEvent(event)
        return Unit
    }
}
