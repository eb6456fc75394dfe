/*
 * Forwards IM SDK conversation callbacks to CpEventBus as ConversationListEvent. Each event
 * carries the whole list serialized with GsonUtil, tagged 1 for changed conversations and 2 for
 * new ones.
 */
package app.im

import com.ly123.tes.mgs.metacloud.IConversationListener
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.data.model.event.ConversationListEvent
import com.meta.box.util.GsonUtil
import app.elvotec.CpEventBus
import unnamed.toJson

class ConversationListener : IConversationListener {
    override fun onConversationChanged(conversationList: MutableList<MetaConversation>) {
        // Reads the first element for the log line, so the list must not be empty or an
        // IndexOutOfBoundsException is thrown before anything is posted.
        logging.Logger2.log("jdoe_conversation Changed %S", conversationList[0])
        CpEventBus.post(ConversationListEvent(GsonUtil.toJson(conversationList), 1))
    }

    override fun onNewConversation(conversationList: MutableList<MetaConversation>) {
        logging.Logger2.log("jdoe_conversation nNew %S", conversationList[0])
        CpEventBus.post(ConversationListEvent(GsonUtil.toJson(conversationList), 2))
    }
}
