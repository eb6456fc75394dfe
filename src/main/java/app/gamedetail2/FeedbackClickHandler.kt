/*
 * Handles a click that opens the feedback screen. It reads the fragment's current game info,
 * checks whether the clicked view carries the feedback-tip tag, tracks the click, then navigates
 * with the source, game id and game name in the argument bundle.
 */
package app.gamedetail2

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.detail.origin.GameDetailFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker

/** Opens the feedback page with source and game info (including game name) parameters. */
class FeedbackClickHandler(
    private val fragment: GameDetailFragment,
) : (View) -> Unit {

    override fun invoke(v: View) {
        val gameInfo = fragment.currentGameInfo()
        // A missing or non-Boolean tag counts as a click that did not come from the tip.
        val isFromTip = (v.getTag(R.id.tag_shown_feedback_tip) as? Boolean) ?: false
        EventTracker.trackWithBuilder(EventCatalog.FEEDBACK_CLICK, FeedbackEventParams(gameInfo, isFromTip))
        val source = if (isFromTip) "2" else "0"
        val gameId = gameInfo.id
        val gameName = fragment.currentGameInfo().displayName
        fragment.findNavController().navigate(
            R.id.feedback,
            bundleOf("source" to source, "gameId" to gameId.toString()).apply {
                putString("gameName", gameName)
            }
        )
    }
}
