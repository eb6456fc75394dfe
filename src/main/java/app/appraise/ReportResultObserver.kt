/*
 * Reacts to a report result: when its data is true it tracks a success event with the game and
 * review ids and shows a success toast, otherwise it shows a failure toast.
 */
package app.appraise

import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.util.extension.showToastRes
import app.util6.ToastUtil2
import app.analytics.EventTracker
import app.analytics.EventCatalog

class ReportResultObserver(
    private val fragment: GameAppraiseFragment
) : Function1<Pair<DataResult<Boolean>, String>, Unit> {

    override fun invoke(result: Pair<DataResult<Boolean>, String>) {
        // Null data counts as failure.
        if (result.first.data == true) {
            EventTracker.trackWithPairs(
                EventCatalog.REVIEW_REPORT_SUCCESS,
                "gameid" to fragment.gameId,
                "reviewid" to result.second
            )
            ToastUtil2.showToast(R.string.report_success)
        } else {
            fragment.showToastRes(R.string.report_fail)
        }
    }
}
