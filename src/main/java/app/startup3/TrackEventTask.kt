package app.startup3

import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * Sends the start event of the virtual-app (":x") process.
 */
object TrackEventTask : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(EventCatalog.X_PROCESS_START)
    }
}
