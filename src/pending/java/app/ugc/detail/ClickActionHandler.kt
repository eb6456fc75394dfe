package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

/**
 * Handles the comment display clicked action: scrolls to the latest reply.
 */
class ClickActionHandler(
    private val commentClickHandler: UgcCommentDetailDialog,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The clicked view is unused; the dialog always scrolls to its latest reply.
        UgcCommentDetailDialog.scrollToLatestReply(commentClickHandler)
    }
}
