/*
 * Tracks a follow click for the game's package name, then toggles the follow state for that name
 * through the fragment's settings interactor.
 */
package app.gamedetail2

import android.view.View
import com.meta.box.ui.detail.origin.GameDetailFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker

/** Toggles follow state for the game's author and tracks the interaction. */
class FollowClickHandler(
    private val fragment: GameDetailFragment,
) : (View) -> Unit {

    override fun invoke(v: View) {
        val packageName = fragment.getGamePackageName() ?: return
        if (packageName.isBlank()) return
        // Tracking runs before the toggle, so "type" reports the state before the click: 1 if
        // already following, else 0.
        EventTracker.trackWithPairs(
            EventCatalog.AUTHOR_FOLLOW_CLICK,
            "gameid" to fragment.currentGameInfo().id,
            "follow_uuid" to packageName,
            "type" to if (fragment.settingsInteractor.isFollowing(packageName)) 1L else 0L,
        )
        fragment.settingsInteractor.toggleFollow(packageName)
    }
}
