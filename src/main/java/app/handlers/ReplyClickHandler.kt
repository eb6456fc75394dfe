package app.handlers

import android.view.View
import app.appraise.AppraiseAdapter
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData
import app.appraise2.AppraiseReplyAdapter

class ReplyClickHandler(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    ) : com.chad.library.adapter.base.listener.OnItemClickListener {

    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, pos: Int) {
        val replyAdapter = receiver as AppraiseReplyAdapter
        val appraiseAdapter = argument as AppraiseAdapter
        val item = extra as GameAppraiseData
        // The reply comes from receiver's adapter, but the click goes to the parent
        // AppraiseAdapter's listener together with the enclosing item, as a tap on the reply text does.
        val reply = replyAdapter.getItem(pos) as AppraiseReply
        appraiseAdapter.listener.onReplyLikeClick(appraiseAdapter.isSelfView, item, reply, pos)
    }
}
