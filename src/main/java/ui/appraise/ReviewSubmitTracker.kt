package ui.appraise

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult

/**
 * Tracks the result of a review submission API call.
 *
 * Logs a [EventCatalog.REVIEW_SUBMIT_SUCCESS] event when the server
 * responds with a successful [DataResult] carrying a non-blank review id.
 */
class ReviewSubmitTracker(
    private val gameId: String
) : (DataResult<String>) -> Unit {

    override fun invoke(result: DataResult<String>) {
        // Blank ids are skipped here, a stricter check than the empty check in the publish
        // observer.
        if (result.isSuccess && result.data.isNullOrBlank().not()) {
            EventTracker.trackWithPairs(
                EventCatalog.REVIEW_SUBMIT_SUCCESS,
                "gameid" to gameId.toLong(),
                "reviewid" to result.data,
                "reviewtype" to 0L
            )
        }
    }
}
