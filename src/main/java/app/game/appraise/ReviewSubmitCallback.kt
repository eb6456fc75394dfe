/*
 * Handles the result of publishing a review: it hides loading, and only when the request succeeds
 * with a non-empty returned text does it log a success event, send a publish_success result under
 * request_success_update_my_review, mark the dialog submitted and dismiss it; every other case
 * shows the result message if any.
 */
package app.game.appraise

import androidx.core.os.bundleOf
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.ui.detail.appraise.dialog.GameAppraiseDialog
import com.meta.box.util.extension.setResult

class ReviewSubmitCallback(private val dialog: GameAppraiseDialog) : Function1<DataResult<*>, Unit> {
    override fun invoke(result: DataResult<*>) {
        dialog.binding.loading.hide()
        if (!result.isSuccess) {
            ToastUtil2.showToastIfNotEmpty(result.message)
        } else {
            if (!(result.data as CharSequence?).isNullOrEmpty()) {
                val params = HashMap<String, Any?>()
                params["star_count"] = dialog.binding.ratingBar.rating.toInt()
                params["reviewid"] = result.data
                val header = dialog.analyticsParams
                // analyticsParams are added last, so any same-named key there overrides star_count
                // or reviewid.
                params.putAll(header)
                val event = EventCatalog.ReviewSubmitSuccess
                EventTracker.trackWithMap(event, params)
                val bundle = bundleOf("publish_success" to true)
                dialog.setResult("request_success_update_my_review", bundle)
                dialog.submitted = true
                dialog.dismissAllowingStateLoss()
            } else {
                ToastUtil2.showToastIfNotEmpty(result.message)
            }
        }
    }
}
