/*
 * Reports a comment or reply through the repository. On success it logs an analytics event with
 * reviewtype 0 for COMMENT and 1 for anything else. Every emitted result, failed ones included, is
 * handed to followResultCallback.
 */
package app.ugc.detail

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util2.GameAppraiseReport

suspend fun reportComment(viewModel: UgcDetailViewModel, replyId: String, report: GameAppraiseReport) {
    val flow = viewModel.metaRepository.reportAppraise(replyId, report)
    flow.collect { result ->
        if (result.isSuccess && result.data == true) {
            val reviewType = if (report == GameAppraiseReport.COMMENT) 0L else 1L
            EventTracker.trackWithPairs(
                EventCatalog.REPLY_REPORT,
                Pair("gameid", viewModel.detailId),
                Pair("reviewid", replyId),
                Pair("reviewtype", reviewType)
            )
        }
        viewModel.followResultCallback.dispatch {
            this(result)
        }
    }
}
