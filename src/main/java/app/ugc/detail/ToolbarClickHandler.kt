/*
 * Toolbar click callback that scrolls the comment dialog to its latest reply.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

class ToolbarClickHandler(private val fragment: UgcCommentDetailDialog) : (View) -> Unit {
    override fun invoke(v: View) = fragment.scrollToLatestReply()
}
