/*
 * Applies keyboard height changes to a comment reply dialog, setting its root view's bottom margin
 * to the value the dialog computes for that height.
 */
package app.share

import com.meta.box.util.extension.setMargins

import app.comment.CommentReplyDialog
import app.util6.KeyboardHeightMonitor

// 按 actionId 将各类回调分派给 target
class BoundClickListener(
    val target: Any?,
    val actionId: Int,
) :
    KeyboardHeightMonitor.KeyboardHeightCallback {

    override fun onHeightChanged(i: Int) {
        val dialog = target as CommentReplyDialog
        dialog.binding.root.setMargins(bottom = dialog.bottomMarginFor(i))
    }
}
