/*
 * Waits 100 ms, then scrolls the dialog to the reply at the given adapter position, adding one
 * when a header layout precedes the items.
 */
package app.appraise2

import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import kotlinx.coroutines.delay

internal suspend fun applyFirstReplyScrollCoroutine(dialog: AppraiseDetailDialog, position: Int) {
    delay(100)
    val adapter = dialog.adapter
    // Shift by one when the adapter shows a header
    dialog.scrollToReply(adapter.getItem(position) as AppraiseReply, (if (dialog.adapter.hasHeaderLayout()) 1 else 0) + position)
}
