/*
 * Click handler for a category position: remembers it as selected, then asks the view model to
 * unlock a locked category or to lock an unlocked one, tracking only the lock case.
 */
package app.parental

import app.analytics.EventCatalog
import app.analytics.EventTracker

class GameCategorySelected(private val fragment: GameCategoryListFragment) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.selectedIndex = position
        val item = fragment.getAdapter().data[position]
        if (item.isLock) {
            fragment.getViewModel().unlockTagRequest(item.tagId)
        } else {
            EventTracker.trackWithPairs(
                EventCatalog.GAME_MANAGER_CATEGORY_SELECT,
                "gamemanagercategory" to item.tagId
            )
            fragment.getViewModel().lockTagRequest(item.tagId)
        }
    }
}
