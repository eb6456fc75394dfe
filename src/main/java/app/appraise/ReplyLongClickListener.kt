/*
 * Handles a long press on a reply row by passing the reply at that position, read from the held
 * reply adapter, together with its parent comment to the host listener's report callback.
 */
package app.appraise

import com.meta.box.data.model.appraise.AppraiseReply
import android.view.View
import app.appraise2.AppraiseReplyAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.meta.box.data.model.appraise.GameAppraiseData

class ReplyLongClickListener(
    val holder: AppraiseReplyAdapter,
    val host: AppraiseAdapter,
    val data: GameAppraiseData
) : OnItemLongClickListener {
    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        val adapter = holder
        val itemHost = host
        val itemData = data
        val replyData = adapter.getItem(position) as AppraiseReply

        itemHost.listener.onReplyReport(replyData, itemData)
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true
    }
}
