/*
 * Stateless callback that records one analytics event with tab_position 2; the delete dialog uses
 * it as its left-button callback.
 */
package subscribe

import app.analytics.EventCatalog
import app.analytics.EventTracker

object DeleteCancelTracker : Function0<Unit> {
    override fun invoke() {
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_SLOT_Z3,
            Pair("tab_position", 2),
        )
    }
}
