/*
 * Builds a conversation key by prefixing the ID with "c2c_" for private chats, otherwise "group_".
 */
package app.chat

import com.ly123.tes.mgs.metacloud.model.Conversation

fun String.conversationKey(conversationType: Conversation.ConversationType): String {
    return if (conversationType == Conversation.ConversationType.PRIVATE) "c2c_$this" else "group_$this"
}
