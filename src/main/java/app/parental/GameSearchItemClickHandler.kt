package app.parental

import app.analytics.Analytics
import app.analytics.EventConstants

internal class GameSearchItemClickHandler(
    private val fragment: GameCategorySearchResultListFragment
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        fragment.selectedTab = index
        val item = fragment.getAdapter().data[index]
        // Tapping toggles the lock. Only the lock action is tracked, tagged with the game id.
        if (item.gameInfo.isLock) {
            fragment.getViewModel().unlockGame(item.gameInfo.id)
        } else {
            val event = EventConstants.LOCK_GAME_CLICK
            Analytics.trackWithPairs(event, Pair("search", item.gameInfo.id))
            fragment.getViewModel().lockGame(item.gameInfo.id)
        }
    }
}
