/*
 * Click handler that ignores the clicked view and, like the back action, calls the dialog's
 * replyToComment.
 */
package articlecomment

import android.view.View

class CloseClickAction(private val dialog: ArticleCommentDetailDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.replyToComment()
    }
}
