/*
 * Moves the conversation list to the first message of a non-empty result when that message is
 * already in the adapter.
 */
package app.chat2

import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.ui.friend.conversation.ConversationFragment
import kotlin.jvm.internal.Lambda

class ScrollToMessageHandler(private val fragment: ConversationFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        val list = p1 as List<Message>?
        if (!list.isNullOrEmpty()) {
            // The id is stored before the lookup. If the message is not yet loaded, the id stays
            // pending, and HistoryLoadHandler jumps to it after a later history load.
            fragment.lastMessageId = list[0].messageId
            val firstMessage =
                fragment.adapter?.items?.firstOrNull { it.message.messageId == fragment.lastMessageId }
            val index = firstMessage?.let { fragment.adapter?.indexOfMessage(it) } ?: -1
            if (index >= 0) {
                fragment.binding.rcList.setSelection(index)
                fragment.lastMessageId = "0"
            }
        }
    }
}
