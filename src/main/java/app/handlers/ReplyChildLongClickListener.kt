package app.handlers

import android.view.View
import app.appraise.AppraiseAdapter
import app.appraise2.AppraiseReplyAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData

/**
 * A long press on a reply's text reports that reply, as a long press on the reply row does.
 */
class ReplyChildLongClickListener(
    val holder: AppraiseReplyAdapter,
    val host: AppraiseAdapter,
    val data: GameAppraiseData
) : OnItemChildLongClickListener {
    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        val replyData = holder.getItem(position) as AppraiseReply
        host.listener.onReplyReport(replyData, data)
        return true
    }
}
