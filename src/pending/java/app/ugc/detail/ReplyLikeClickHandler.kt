/*
 * Handles a like tap on the selected reply in the comment detail dialog: it logs a review action
 * event, then, if the user is logged in and the like toggle succeeds, launches
 * LikeCommentCoroutine in the view model's scope.
 */
package app.ugc.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import kotlinx.coroutines.launch

class ReplyLikeClickHandler(
    private val dialog: UgcCommentDetailDialog
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // With no selected reply nothing happens, and no event is logged.
        val reply = dialog.viewModel.selectedReplyData.value ?: return

        EventTracker.trackWithPairs(
            EventCatalog.REVIEW_ACTION_CLICK,
            Pair("reviewid", reply.id),
            Pair("gameid", dialog.viewModel.detailId),
            Pair("type", 0L)
        )

        // Because of short-circuiting, the header like state is toggled only after the login check
        // passes.
        if (dialog.ensureLoggedIn() && CommentUiHelper.toggleLike(dialog.headerBinding, reply)) {
            dialog.viewModel.viewModelScope.launch(block = LikeCommentCoroutine(reply, dialog.viewModel, true))
        }
    }
}
