/*
 * Logs a detail type-select event whose type is "1" when the given type is 1, and "0" for any
 * other value.
 */
package app.gamedetail.inout

import app.analytics.EventCatalog
import app.analytics.EventTracker

object TypeEventSender : (Int) -> Unit {
    override fun invoke(type: Int) {
        EventTracker.trackWithMap(EventCatalog.EVENT_DETAIL_TYPE_SELECT, mapOf("type" to if (type == 1) "1" else "0"))
    }
}
