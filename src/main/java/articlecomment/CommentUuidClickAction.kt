/*
 * Click handler that opens the article detail for the current comment's uuid.
 */
package articlecomment

import android.view.View

class CommentUuidClickAction(private val dialog: ArticleCommentDetailDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val uuid = dialog.viewModel.currentCommentLiveData.value?.uuid
        // Does nothing while no comment is loaded or the comment has no uuid.
        if (uuid != null) {
            ArticleCommentDetailDialog.openArticleDetail(dialog, uuid)
        }
    }
}
