/*
 * Dismisses the comment detail dialog after a successful delete; a false result leaves it open.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

private class DelCommentHandler(private val dialog: UgcCommentDetailDialog) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
