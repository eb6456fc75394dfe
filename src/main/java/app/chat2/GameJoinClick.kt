package app.chat2

import android.view.View
import app.navigation.GameDetailNavigator
import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.friend.conversation.ConversationFragment

/**
 * Navigate to the detail page of the game the friend is currently in.
 *
 * Behaviour:
 *   - Reads [ConversationFragment.friendStatus] for that friend's current game.
 *   - Local status 1 → navigate with game ID + package.
 *   - Local status 3 → navigate with play-time game ID.
 *   - Other statuses → no-op.
 */
class GameJoinClick(
    private val fragment: ConversationFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Before any friend status is known, the click does nothing.
        val status = fragment.friendStatus ?: return
        when (status.toLocalStatus()) {
            1 -> {
                // Missing IDs fall back to "0". A non-numeric id makes toLong throw
                // NumberFormatException.
                val gameId = status.gameStatus?.gameId ?: "0"
                val pkg = status.gameStatus?.packageName ?: ""
                GameDetailNavigator.navigateToGameDetail(
                    fragment = fragment,
                    gameId = gameId.toLong(),
                    resIdBean = ResIdBean().setCategoryID(5406),
                    packageName = pkg
                )
            }

            // Play-time status gives no package name, so an empty one is passed.
            3 -> {
                val gameId = status.playTime?.gameId ?: "0"
                GameDetailNavigator.navigateToGameDetail(
                    fragment = fragment,
                    gameId = gameId.toLong(),
                    resIdBean = ResIdBean().setCategoryID(5406),
                    packageName = ""
                )
            }
        }
    }
}
