/*
 * Launches an unread-count update for the stranger group in the owner's scope without waiting for
 * it. It then requests the conversation with an observer bound to the owner.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.MetaCloud
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StrangerMessageCoroutine(
    private val owner: ImInteractor,
    private val conversationId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.scope.launch(block = UnreadMessageCountCoroutine(owner, "group_stranger"))
        MetaCloud.getConversation(conversationId, ConversationUpdateObserver(owner));
    }
}
