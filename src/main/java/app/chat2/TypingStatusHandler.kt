/*
 * Shows a typing notice in the chat-name view only for the TXT message type. Null, or any other
 * type, restores the stored source as the title.
 */
package app.chat2

import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.R
import com.meta.box.ui.friend.conversation.ConversationFragment
import kotlin.jvm.internal.Lambda

class TypingStatusHandler(val fragment: ConversationFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        val typingStatus = p1 as Message.MessageType?
        if (typingStatus == null) {
            // The title falls back to fragment.source, the value that TitleUpdateHandler sets.
            fragment.binding.tvChatName.text = fragment.source
        } else {
            if (typingStatus == Message.MessageType.TXT) {
                fragment.binding.tvChatName.text = fragment.getString(R.string.seal_conversation_remote_side_is_typing)
            } else
                fragment.binding.tvChatName.text = fragment.source
        }
    }
}
