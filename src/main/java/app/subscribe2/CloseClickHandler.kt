/*
 * Close-button click: logs the close event with the game ID, plus the state text when it is not
 * empty, then dismisses.
 */
package app.subscribe2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class CloseClickHandler(private val fragment: GameStateViewModel) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.run {
            // With no UI state, no event is logged, but the dialog still closes.
            stateHolder().uiState.value?.let { value ->
                val state = value.getStateText()
                val params = mutableMapOf<String, Any>("gameid" to value.id.gid)
                if (state.isNotEmpty()) {
                    params["state"] = state
                }
                EventTracker.trackEvent(EventCatalog.subscribeOnlinePageClose, params)
            }
            // Allowing state loss lets the dismissal go through even after the instance state has
            // been saved.
            dismissAllowingStateLoss()
        }
    }
}
