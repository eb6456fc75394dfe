/*
 * Adds one to today's tip count for an event key and to today's total tip count in the repository.
 */
package app.gamedetail

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class QuitFeedbackTipCount(private val viewModel: BaseGameDetailViewModel, private val eventKey: String) {
    suspend fun count() {
        val now = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        // A missing value counts as 0, so the first tip of a day stores 1.
        val tipCount = viewModel.repository.getTipCount(eventKey, now).data ?: 0
        viewModel.repository.setTipCount(tipCount + 1, eventKey, now)
        val totalTipCount = viewModel.repository.getTotalTipCount(now).data ?: 0
        viewModel.repository.setTotalTipCount(totalTipCount + 1, now)
    }
}
