/*
 * A stateless singleton callback. Each invocation sends one account-setting click event.
 */
package app.account

import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * 仅上报一次点击事件的回调。
 */
object LogEventAction : Function0<Any?> {
    override fun invoke(): Any? {
        EventTracker.trackEvent(EventCatalog.ACCOUNT_SETTING_CLICK)
        return Unit
    }
}
