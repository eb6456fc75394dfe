/*
 * Routes an item click from a quick adapter to one of two handlers chosen by the type code given
 * at construction. The holder, host and data are untyped and are cast to the classes that branch
 * expects, so a mismatched combination fails with a ClassCastException only when the click
 * happens.
 */
package app.appraise

import com.meta.box.data.model.appraise.AppraiseReply
import android.view.View
import app.appraise2.AppraiseReplyAdapter
import app.mgs.callback.MgsInviteHost
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.ui.mgs.expand.MgsConversationView

class AdapterItemListener(val type: Int, val holder: Any, val host: Any, val data: Any) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            // Type 0 treats the click as a reply like and forwards the reply at that position, its
            // parent comment and the host's self-view flag.
            0 -> {
                val itemHolder = holder as AppraiseReplyAdapter
                val itemHost = host as AppraiseAdapter
                val itemData = data as GameAppraiseData
                val item = itemHolder.getItem(position) as AppraiseReply
                itemHost.listener.onReplyLikeClick(itemHost.isSelfView, itemData, item, position)
            }
            else -> {
                // Every type other than 0 goes to the conversation view's handler along with the
                // clicked adapter, view and position.
                MgsConversationView.onItemClick(
                    holder as MgsConversationView,
                    host as MgsInviteHost,
                    data as FriendInfo,
                    adapter,
                    view,
                    position
                )
            }
        }
    }
}
