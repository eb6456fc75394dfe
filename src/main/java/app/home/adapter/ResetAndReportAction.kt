/*
 * Reset click handler: passes null to the fragment's multi-game callback, then logs a reset-click
 * event.
 */
package app.home.adapter

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class ResetAndReportAction(
    val adapter: GameListFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.callbacks.onMultiGameClick(null)
        EventTracker.trackEvent(EventCatalog.resetClick)
    }
}
