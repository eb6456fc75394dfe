/*
 * Tracks a review event with the game id and the review id from the pair, then reloads the
 * appraise page for that game and the current user.
 */
package app.appraise

import app.analytics.EventTracker
import app.analytics.EventCatalog

class ReviewEventLogger(
    private val fragment: GameAppraiseFragment
) : Function1<Pair<Boolean, String>, Unit> {

    override fun invoke(result: Pair<Boolean, String>) {
        EventTracker.trackWithPairs(
            EventCatalog.REVIEW_EVENT,
            "gameid" to fragment.gameId,
            "reviewid" to result.second
        )
        val viewModel = fragment.viewModel
        val userId = fragment.getUserId()
        viewModel.loadAppraisePage(fragment.gameId, userId)
    }
}
