package ui.appraise

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.ui.detail.appraise.publish.PublishGameAppraiseFragment
import com.meta.box.util.extension.setResult

/**
 * Observes the result of a review publish request.
 *
 * Hides the loading view. On success: tracks the event, notifies the parent, and navigates up;
 * otherwise shows the result message.
 */
class PublishResultObserver(
    private val fragment: PublishGameAppraiseFragment
) : (DataResult<String>) -> Unit {

    override fun invoke(result: DataResult<String>) {
        fragment.binding.loadingView.hide()
        // Success needs a non-empty review id; a success with empty data falls through to the
        // toast branch.
        if (result.isSuccess && !result.data.isNullOrEmpty()) {
            val extraParams = hashMapOf<String, Any?>(
                "star_count" to fragment.binding.ratingView.rating.toInt(),
                "reviewid" to result.data
            )
            // Added after the fixed keys, so screen params with the same key overwrite star_count
            // or reviewid.
            extraParams.putAll(fragment.extraParams.value)
            EventTracker.trackWithMap(EventCatalog.REVIEW_PUBLISH_SUCCESS, extraParams)
            // Set before navigating up so the previous screen receives the publish flag.
            fragment.setResult("request_success_update_my_review", bundleOf("publish_success" to true))
            fragment.findNavController().navigateUp()
        } else {
            ToastUtil2.showToastIfNotEmpty(result.message)
        }
    }
}
