/*
 * On a long press, opens the dialog's reply editor with the current reply publish data. Returning
 * true consumes the event, so no ordinary click follows.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

class ReplyLongClickListener(private val dialog: UgcCommentDetailDialog) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val current = dialog.viewModel.replyPublishData.value
        dialog.openReplyEditor(current)
        return true
    }
}
