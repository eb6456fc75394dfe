/*
 * Toggles the lock of the tapped search result. It records the index in selectedTab, then unlocks
 * a locked game; for an unlocked game it logs a lock-click event tagged search and locks it.
 */
package app.parental

import app.analytics.EventCatalog
import app.analytics.EventTracker

internal class GameSearchItemClickHandler(
    private val fragment: GameCategorySearchResultListFragment
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        fragment.selectedTab = index
        val item = fragment.getAdapter().data[index]
        if (item.gameInfo.isLock) {
            fragment.getViewModel().unlockGame(item.gameInfo.id)
        } else {
            val event = EventCatalog.LOCK_GAME_CLICK
            EventTracker.trackWithPairs(event, Pair("search", item.gameInfo.id))
            fragment.getViewModel().lockGame(item.gameInfo.id)
        }
    }
}
