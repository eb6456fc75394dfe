package app.parental

import app.analytics.EventCatalog
import app.analytics.EventTracker

class GameCategorySelectedEvent(private val fragment: GameCategoryListFragment) :
    (Int) -> Unit {
    /**
     * The tapped position is remembered first. A locked tag is then unlocked and an unlocked one
     * locked.
     */
    override fun invoke(position: Int) {
        fragment.curPosition = position
        val item = fragment.adapter.data[position]
        if (item.isLock) {
            fragment.viewModel.unlockTagRequest(item.tagId)
        } else {
            // Only locking is tracked.
            EventTracker.trackWithPairs(
                EventCatalog.GAME_MANAGER_CATEGORY_SELECT,
                "gamemanagercategory" to item.tagId
            )
            fragment.viewModel.lockTagRequest(item.tagId)
        }
    }
}
