/*
 * Watches the adapter's load states and shows or hides the played-game section, logging the show
 * event the first time content appears.
 */
package friend.played

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.lifecycle5.MetaVerseLoader
import kotlinx.coroutines.flow.collectLatest

class LoadStateCollector(
    private val view: FriendPlayedGameView,
    private val source: String,
) {

    suspend fun collectLoadStates() {
        // collectLatest drops an unfinished handler when a newer state arrives, and each state
        // rechecks the current snapshot rather than the state's own contents.
        view.adapter.loadStateFlow.collectLatest {
            // The section is shown only when there are games and the engine is available
            if (!view.adapter.snapshot().isEmpty() && MetaVerseLoader.available()) {
                if (view.autoRefresh) {
                    view.binding.tvTitle.visibility = View.VISIBLE
                }
                view.binding.nestHost.visibility = View.VISIBLE
                // compareAndSet makes the show event fire at most once while engineListened stays
                // true, however many states follow.
                if (view.engineListened.compareAndSet(false, true)) {
                    if (source == "show_type_home") {
                        EventTracker.trackEvent(EventCatalog.PLAYED_GAME_LIST_SHOW)
                    }
                    if (source == "show_type_friend") {
                        EventTracker.trackEvent(EventCatalog.FRIEND_PLAYED_GAME_LIST_SHOW)
                    }
                }
            } else {
                view.binding.tvTitle.visibility = View.GONE
                view.binding.nestHost.visibility = View.GONE
            }
        }
    }
}
