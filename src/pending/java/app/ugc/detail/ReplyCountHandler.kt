/*
 * Sets the comment dialog's title from a reply total. A negative total such as -1 clears the
 * title, while zero or more fills the aricle_replay_expand string with the count formatted by
 * CommentUiHelper.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.util.extension.setFormattedText
import kotlinx.coroutines.semaphore.CommentUiHelper

private class ReplyCountHandler(private val dialog: UgcCommentDetailDialog) : Function1<Long, Unit> {
    override fun invoke(total: Long) {
        val binding = dialog.binding
        if (total < 0) {
            binding.tvTitle.text = ""
        } else {
            binding.tvTitle.setFormattedText(
                R.string.aricle_replay_expand, CommentUiHelper.formatCount(total, null)
            )
        }
    }
}
