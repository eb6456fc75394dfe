package app.ugc.detail

import android.view.View
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

/**
 * Bound reference to UgcCommentDetailDialog::handleUserClick; passes on the uid of the selected reply.
 */
class UserClickFunction(
    private val receiver: UgcCommentDetailDialog,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Uses the selected reply, not the clicked view; does nothing unless it is a
        // UgcCommentReply with a uid.
        val replyData = receiver.viewModel.selectedReplyData.value
        (replyData as? UgcCommentReply)?.uid?.let { receiver.notifyReplyUid(it) }
    }
}
