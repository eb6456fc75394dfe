/*
 * Inserts an incoming message into the conversation list at the position found from its sent time,
 * then scrolls to the bottom.
 */
package app.chat2

import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.ui.friend.conversation.ConversationFragment

class MessageInserter(private val fragment: ConversationFragment) : Function1<Message, Unit> {
    override fun invoke(message: Message) {
        val adapter = fragment.adapter
        if (adapter != null) {
            val uiMessage = UIMessage.obtain(message)
            val position = adapter.findPositionAfter(uiMessage.sentTime)
            // When appending is disabled the message is not added, but the list still scrolls.
            // With no adapter, nothing happens.
            if (fragment.appendEnabled) {
                adapter.items.add(position, uiMessage)
                adapter.notifyDataSetChanged()
            }
            fragment.scrollToBottom()
        }
    }
}
