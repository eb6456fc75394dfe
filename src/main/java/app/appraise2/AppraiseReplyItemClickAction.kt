/*
 * Item-click callback in function form. It reads the reply at the clicked position and asks the
 * dialog to scroll to it. It uses the same header offset as the other click paths.
 */
package app.appraise2

import android.view.View
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog

class AppraiseReplyItemClickAction(val dialog: AppraiseDetailDialog) :
    Function3<com.chad.library.adapter.base.BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as AppraiseReply
        // Shift by one when the adapter shows a header
        val replyPosition = (if (adapter.hasHeaderLayout()) 1 else 0) + position
        dialog.scrollToReply(item, replyPosition)
    }
}
