/*
 * Click handler that ignores the clicked view and calls the dialog's replyToComment.
 */
package articlecomment

import android.view.View

class BackClickAction(private val dialog: ArticleCommentDetailDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.replyToComment()
    }
}
