/*
 * Tracks the start-game net check event, then runs the network check on the IO dispatcher;
 * failures yield false.
 */
package app.gamedetail

import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StartGameNetCheckCoroutine(fragment: BaseGameDetailFragment): Boolean {
    EventTracker.trackEvent(EventCatalog.startGameNetCheck)
    return withContext(Dispatchers.IO) { NetworkCheckCoroutine(fragment) }
}
