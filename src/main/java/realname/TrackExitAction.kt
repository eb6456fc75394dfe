/*
 * Records the real-name exit analytics event each time it is invoked.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker

object TrackExitAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.realNameExit)
    }
}
