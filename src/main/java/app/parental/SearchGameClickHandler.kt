/*
 * Handles a tap on a search result row. It records the position first, so the lock or unlock
 * result updates that same row, then asks the view model for the opposite state.
 */
package app.parental

import app.analytics.EventCatalog
import app.analytics.EventTracker

internal class SearchGameClickHandler(
    private val categoryFragment: GameCategorySearchFragment2,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        categoryFragment.selectedPosition = position
        val item = categoryFragment.adapter.data[position]
        if (item.gameInfo.isLock) {
            categoryFragment.viewModel.unlockGame(item.gameInfo.id)
        } else {
            // Only the lock request is tracked, with the game id under the "search" key.
            EventTracker.trackWithPairs(
                EventCatalog.GAME_CATEGORY_UNLOCK_CLICK, "search" to item.gameInfo.id,
            )
            categoryFragment.viewModel.lockGame(item.gameInfo.id)
        }
    }
}
