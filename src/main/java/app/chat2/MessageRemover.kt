/*
 * Removes a message from the conversation list by matching messageId. A null message, a missing
 * adapter or no match leaves the list unchanged.
 */
package app.chat2

import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.ui.friend.conversation.ConversationFragment

class MessageRemover(private val fragment: ConversationFragment) : Function1<Message?, Unit> {
    override fun invoke(message: Message?) {
        val targetMessage = message ?: return
        val adapter = fragment.adapter
        val targetUiMessage = adapter?.items?.firstOrNull { uiMessage ->
            uiMessage.getMessage().messageId == targetMessage.messageId
        }
        // The index comes from indexOfMessage on the matched item, or -1 when nothing matched, so
        // only a non-negative index is removed.
        val position = targetUiMessage?.let { adapter?.indexOfMessage(it) } ?: -1
        if (position >= 0) {
            adapter?.items?.removeAt(position)
            adapter?.notifyDataSetChanged()
        }
    }
}
