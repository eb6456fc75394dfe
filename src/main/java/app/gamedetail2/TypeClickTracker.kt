package app.gamedetail2

import app.analytics.EventCatalog
import app.analytics.EventTracker

/** Tracks the selected type; 1 is sent as "1", anything else as "0". */
object TypeClickTracker : (Int) -> Unit {

    override fun invoke(type: Int) {
        // 0, negatives and every value other than 1 are sent as "0".
        EventTracker.trackWithPairs(EventCatalog.DETAIL_TYPE_CLICK, "type" to if (type == 1) "1" else "0")
    }
}
