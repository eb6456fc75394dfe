/*
 * Handles the appraise dialog's submit click: logs it, then requires a rating and non-blank text,
 * toasting and logging the first one missing, else shows loading and publishes.
 */
package app.game.appraise

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.detail.appraise.dialog.GameAppraiseDialog

class AppraiseSubmitClick(private val dialog: GameAppraiseDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackWithPairs(
            EventCatalog.AppraiseSubmitClick,
            "gameid" to dialog.args.gameId,
            "type" to "1"
        )
        // Rating is checked before content, so an empty form reports only the missing rating.
        var ratingZero = dialog.binding.ratingBar.rating <= 0f
        if (ratingZero) {
            ToastUtil2.showToastRes(R.string.rating_first)
            val params = dialog.analyticsParams
            EventTracker.trackWithMap(EventCatalog.AppraiseRatingEmpty, params)
        } else {
            // Text made only of whitespace counts as empty, yet the untrimmed text is what gets
            // published.
            var contentBlank = dialog.binding.etContent.text.trim().isEmpty()
            if (contentBlank) {
                ToastUtil2.showToastRes(R.string.write_content_first)
                val params = dialog.analyticsParams
                EventTracker.trackWithMap(EventCatalog.AppraiseContentEmpty, params)
            } else {
                dialog.binding.loading.showLoading(true)
                // The star count truncates the rating, so 4.5 is sent as 4.
                dialog.viewModel.publishGameAppraise(
                    content = dialog.binding.etContent.text.toString(),
                    star = dialog.binding.ratingBar.rating.toInt(),
                    gameId = dialog.args.gameId.toString(),
                    reviewType = 2
                )
            }
        }
    }
}
