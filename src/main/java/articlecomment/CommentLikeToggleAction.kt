/*
 * Click handler that flips a comment's like state by updating the view model's set of starred
 * comment ids, redrawing the like count at once and then sending the new state with the article's
 * request and category ids.
 */
package articlecomment

import android.view.View
import com.meta.box.data.model.community.PlayerComment

// Toggles the like state of the comment locally and reports it to the view model
class CommentLikeToggleAction(
    private val dialog: ArticleCommentDetailDialog,
    private val comment: PlayerComment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val shareBean = dialog.viewModel.articleDetailLiveData.value
        val starCommentIds = dialog.viewModel.starCommentIdsLiveData.value
        // Membership in the starred-id set decides the direction; a null set falls through to the
        // like branch.
        if (starCommentIds != null && starCommentIds.contains(comment.commentId)) {
            starCommentIds.remove(comment.commentId)
            // The shown count comes from comment.ups, not the current display: with ups 10,
            // unliking shows 9 and liking shows 11.
            dialog.bindLikeState(comment.ups - 1L, comment.commentId, true)
            if (shareBean != null) {
                val gameResId = shareBean.resId
                // The UI and the local set change even when resId is missing; only the request is
                // skipped.
                if (gameResId != null) {
                    // categoryId2 is parsed as an Int, and null or non-numeric text is sent as 0.
                    dialog.viewModel.likeComment(
                        gameResId,
                        comment.commentId,
                        false,
                        dialog.viewModel.replyCommentPosition,
                        shareBean.reqId,
                        shareBean.categoryId2?.toIntOrNull() ?: 0
                    )
                }
            }
        } else {
            // With a null set the id is not recorded, so every later click takes the like branch
            // again.
            starCommentIds?.add(comment.commentId)
            dialog.bindLikeState(comment.ups + 1L, comment.commentId, true)
            if (shareBean != null) {
                val gameResId = shareBean.resId
                if (gameResId != null) {
                    dialog.viewModel.likeComment(
                        gameResId,
                        comment.commentId,
                        true,
                        dialog.viewModel.replyCommentPosition,
                        shareBean.reqId,
                        shareBean.categoryId2?.toIntOrNull() ?: 0
                    )
                }
            }
        }
    }
}
