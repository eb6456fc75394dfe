/*
 * A singleton action that records the real-name entry click event when invoked.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker

object RealNameTrackAction : () -> Unit {

    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.REAL_NAME_ENTRY_CLICK)
    }
}
