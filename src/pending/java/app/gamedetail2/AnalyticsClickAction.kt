/*
 * On click, logs a back-click event for the game detail page and then hands control to the
 * fragment's back handling.
 */
package app.gamedetail2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.origin.GameDetailFragment

class AnalyticsClickAction(
    private val detailFragment: GameDetailFragment,
): Function1<View, Unit> {
    override fun invoke(p1: View) {
        EventTracker.trackEvent(EventCatalog.GAME_DETAIL_BACK_CLICK)
        detailFragment.handleBackPressed()
    }
}
