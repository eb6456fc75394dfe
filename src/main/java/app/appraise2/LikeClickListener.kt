/*
 * Handles a tap on the like icon. If the user passes the login check, it logs a like-click event
 * with the dialog's event params and toggles the opinion through the view model. The icon bounces
 * only when liking, and the shown count is then refreshed.
 */
package app.appraise2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import app.ui.helper.ViewAnimationUtils

class LikeClickListener(private val dialog: AppraiseDetailDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        val ibLikeIcon = dialog.headerBinding.includeAppraise.ibLikeIcon
        val data = dialog.viewModel.detailLiveData.value?.second?.data ?: return
        // Captured before clickLike changes data in place.
        val oldState = data.isLike()
        if (dialog.checkLogin()) {
            val params = hashMapOf<String, Any>("type" to "0")
            params.putAll(dialog.eventParams)
            EventTracker.trackEvent(EventCatalog.APPRAISE_LIKE_CLICK, params)
            // opinion 1 means liked, 0 means not liked
            val newState = if (oldState) 0 else 1
            dialog.viewModel.clickLike(data.commentId, newState)
            if (!oldState) {
                ViewAnimationUtils.bounceView(ibLikeIcon)
            }
            // data is the same object clickLike just updated, so these are the new values.
            dialog.updateOperateResult(likeCount = data.likeCount, opinion = data.opinion)
        }
    }
}
