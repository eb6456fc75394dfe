package app.chat2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * Logs an analytics event when the view is clicked.
 */
object EventLogClick : (View) -> Unit {
    /**
     * The click only logs this event and has no other effect.
     */
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.EVENT_SLOT_B2_UPPER, mapOf("version" to 2))
    }
}
