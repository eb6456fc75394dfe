package ui.appraise

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.detail.appraise.publish.PublishGameAppraiseFragment

/**
 * Validates rating and content, then submits the review to the server.
 *
 * Shows appropriate error toasts and tracking events when the user
 * has not provided a rating or written content.
 */
class SubmitClickListener(
    private val fragment: PublishGameAppraiseFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        val rating = fragment.binding.ratingView.rating
        when {
            // Rating is checked before content, so only one toast shows per tap.
            rating <= 0 -> {
                ToastUtil2.showToastRes(R.string.rating_first)
                EventTracker.trackWithMap(EventCatalog.APPRAISE_NO_RATING, fragment.extraParams.value)
            }
            // Whitespace-only text is rejected here, but the untrimmed text is what gets sent.
            fragment.binding.etAppraise.text.trim().isEmpty() -> {
                ToastUtil2.showToastRes(R.string.write_content_first)
                EventTracker.trackWithMap(EventCatalog.APPRAISE_NO_CONTENT, fragment.extraParams.value)
            }
            else -> {
                fragment.binding.loadingView.showLoading(true)
                // Rating is truncated to whole stars, e.g. 3.5 becomes 3. The screen's observer
                // hides the loading view when the result arrives.
                fragment.viewModel.publishGameAppraise(
                    content = fragment.binding.etAppraise.text.toString(),
                    star = fragment.binding.ratingView.rating.toInt(),
                    gameId = fragment.navArgs.value.gameId.toString(),
                    reviewType = 2
                )
            }
        }
    }
}
