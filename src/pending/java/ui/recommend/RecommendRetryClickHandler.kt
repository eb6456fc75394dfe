/*
 * Click handler that clears the view model's game selection, then logs the clear-click event.
 */
package ui.recommend

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class RecommendRetryClickHandler(
    private val viewModel: ConversationListViewModel
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        viewModel.gameSelection.select(null)
        EventTracker.trackEvent(EventCatalog.MULTI_GAME_CLEAR_CLICK)
    }
}
