package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate

/**
 * Hands the update of a removed conversation on: EventBus subscribers first, then [callback].
 */
class ClearConversationJob(
    private val imInteractor: ImInteractor,
    private val conversationType: Conversation.ConversationType,
    private val conversationId: String,
    private val callback: ((ImUpdate) -> Unit)?,
) : (ImUpdate) -> Unit {
    override fun invoke(update: ImUpdate) {
        ImInteractor.notifyUpdate(imInteractor, update, callback)
    }
}
