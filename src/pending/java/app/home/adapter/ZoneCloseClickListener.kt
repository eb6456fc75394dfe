/*
 * On a click, clears the zone view model's selected game and logs a zone-close event.
 */
package app.home.adapter

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class ZoneCloseClickListener(
    private val fragment: GameListFragment
) : Function1<View, Unit> {
    override fun invoke(_view: View) {
        fragment.zoneViewModel.setSelectedGame(null)
        EventTracker.trackEvent(EventCatalog.ZONE_CLOSE_CLICK)
    }
}
