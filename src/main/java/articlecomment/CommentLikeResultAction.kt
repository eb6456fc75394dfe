/*
 * Callback whose Boolean argument is ignored: it always asks the view model to delete this comment
 * at the current reply-comment position.
 */
package articlecomment

import com.meta.box.data.model.community.PlayerComment

class CommentLikeResultAction(
    private val dialog: ArticleCommentDetailDialog,
    private val comment: PlayerComment
) : Function1<Boolean, Unit> {
    override fun invoke(isLiked: Boolean) {
        val shareBean = dialog.viewModel.articleDetailLiveData.value
        // Nothing happens until the article detail and its resId are loaded, because the delete
        // call needs the resource id.
        if (shareBean != null) {
            val gameResId = shareBean.resId
            if (gameResId != null) {
                dialog.viewModel.deleteComment(
                    dialog.viewModel.replyCommentPosition,
                    gameResId,
                    comment.commentId
                )
            }
        }
    }
}
