/*
 * Merges incoming conversations into a copy of the old list, which is left untouched. Each private
 * conversation replaces any entry with the same target id and is inserted right after the pinned
 * entries. Other conversation types are skipped.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation

class NewConversationSuspend(
    private val oldConversationList: MutableList<MetaConversation>,
    private val conversations: List<MetaConversation>,
) {
    operator fun invoke(): MutableList<MetaConversation> {
        val newList: MutableList<MetaConversation> = mutableListOf()
        newList.addAll(oldConversationList)

        for (newConversation in conversations) {
            if (newConversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                // Example: for old list [A pinned, B, C] and a new private C, the old C is removed
                // and one pinned entry is counted, giving [A, new C, B].
                val privateConversation = newList.firstOrNull { it.targetId == newConversation.targetId }
                privateConversation?.let {
                    val indexOf = newList.indexOf(privateConversation)
                    newList.removeAt(indexOf)
                }
                // 新的私聊会话插在置顶会话之后
                var topIndex = 0
                if (newList.isNotEmpty()) {
                    for (conversation in newList) {
                        // A null isTop counts as not pinned. The count equals the slot after the
                        // pinned block only when all pinned entries lead the list.
                        if (conversation.isTop() == true)
                            topIndex++
                    }
                }
                newList.add(topIndex, newConversation)
            }
        }
        return newList
    }
}
