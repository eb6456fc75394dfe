/*
 * Callback whose Boolean argument is ignored; it hands the parent article fragment's
 * showDeleteConfirmDialog a block that deletes this reply under its comment at the stored
 * position.
 */
package articlecomment

import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply
import com.meta.box.ui.community.article.ArticleDetailFragment

class ReplyFragmentShowAction(
    private val dialog: ArticleCommentDetailDialog,
    private val reply: Reply,
    private val comment: PlayerComment,
    private val position: Int
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        val fragment: ArticleDetailFragment? = dialog.getParentArticleFragment()
        // Without a parent article fragment no dialog is shown and nothing is deleted.
        if (fragment != null) {
            fragment.showDeleteConfirmDialog {
                // resId is looked up only when the block runs, and a missing id skips the delete.
                val gameResId = dialog.viewModel.articleDetailLiveData.value?.resId
                if (gameResId != null) {
                    dialog.viewModel.deleteReply(
                        position,
                        gameResId,
                        reply.replyId,
                        comment.commentId
                    )
                }
            }
        }
    }
}
