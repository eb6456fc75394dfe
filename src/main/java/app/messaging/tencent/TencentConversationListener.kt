/*
 * Translates Tencent conversation callbacks into MetaConversation lists and passes them to every
 * registered conversation listener. Total unread counts are forwarded unchanged to the
 * unread-count listeners.
 */
package app.messaging.tencent

import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import app.core.toMetaConversation

internal class TencentConversationListener : V2TIMConversationListener() {
    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
        // Stays null when the SDK passes a null list; otherwise it holds a fresh ArrayList with
        // one converted entry per Tencent conversation, in the same order.
        var mConversationList : ArrayList<MetaConversation>? = null
        conversationList?.let { tencentConversationList ->
            mConversationList = ArrayList(tencentConversationList.map {
                it.toMetaConversation()
            })
        }
        conversationListeners.forEach {
            it.onConversationChanged(mConversationList as MutableList<MetaConversation>)
        }
    }

    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        // Conversion matches onConversationChanged, but the result goes to onNewConversation.
        var mConversationList : ArrayList<MetaConversation>? = null
        conversationList?.let { tencentConversationList ->
            mConversationList = ArrayList(tencentConversationList.map {
                it.toMetaConversation()
            })
        }
        conversationListeners.forEach {
            it.onNewConversation(mConversationList as MutableList<MetaConversation>)
        }
    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        unreadCountListeners.forEach {
            it.onTotalUnreadMessageCountChanged(totalUnreadCount)
        }
    }
}
