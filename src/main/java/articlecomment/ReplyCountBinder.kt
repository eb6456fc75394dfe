/*
 * Writes a comment's reply count into the dialog's title and sets the reply input hint from the
 * comment's username.
 */
package articlecomment


import com.meta.box.R
import com.meta.box.data.model.community.PlayerComment
import kotlinx.coroutines.semaphore.CommentUiHelper

class ReplyCountBinder(private val dialog: ArticleCommentDetailDialog) : Function1<PlayerComment?, Unit> {
    override fun invoke(comment: PlayerComment?) {
        // A null comment or a null count is treated as 0, so the title then shows a formatted
        // zero.
        val replyCount = comment?.replyCount ?: 0L
        val binding = dialog.binding
        // A negative count blanks the title instead of formatting it.
        if (replyCount < 0) {
            binding.tvTitle.text = ""
        } else {
            binding.tvTitle.text = dialog.getString(
                R.string.aricle_replay_expand,
                CommentUiHelper.formatCount(replyCount, null)
            )
        }
        val username = comment?.username
        // A null username is passed on unchanged.
        dialog.setReplyHint(username)
    }
}
