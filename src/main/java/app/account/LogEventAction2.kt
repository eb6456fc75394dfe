/*
 * When invoked, tracks EVENT_SLOT_S1 with type 2.
 */
package app.account

import app.analytics.EventCatalog
import app.analytics.EventTracker

class LogEventAction2 : () -> Unit {
    override fun invoke() {
        val event = EventCatalog.EVENT_SLOT_S1
        EventTracker.trackWithPairs(event, Pair("type", 2))
    }
}
