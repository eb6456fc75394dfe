/*
 * Dispatches clicks on child views of a reply row to the comment adapter's listener according to
 * the clicked view id. The reply is taken from the reply adapter held at construction, not from
 * the adapter argument.
 */
package app.appraise

import com.meta.box.data.model.appraise.AppraiseReply
import android.view.View
import app.appraise2.AppraiseReplyAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.R
import com.meta.box.data.model.appraise.GameAppraiseData

class ReplyChildClickListener(
    val holder: AppraiseReplyAdapter,
    val host: AppraiseAdapter,
    val data: GameAppraiseData
) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapter = holder
        val itemHost = host
        val itemData = data
        // The cast fails if the item at this position is not a reply.
        val replyData = adapter.getItem(position) as AppraiseReply
        val viewId = view.id
        // Ids not matched below fall through with no action.
        when {
            viewId in listOf(R.id.ivUserAvatar, R.id.llUserName) -> {
                host.listener.onCommentDelete(replyData.uid)
            }
            viewId == R.id.layer_appraise_reply_like -> {
                itemHost.listener.onReplyDelete(itemData.commentId, replyData)
            }
            viewId == R.id.ftvContent -> {
                itemHost.listener.onReplyLikeClick(host.isSelfView, itemData, replyData, position)
            }
            // The more-replies entry always passes true and no reply, whatever the host's own
            // self-view flag is.
            viewId == R.id.layerMoreReply -> { // 点击更多回复
                itemHost.listener.onReplyLikeClick(true, itemData, null, position)
            }
        }
    }
}
