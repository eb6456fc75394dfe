package app.messaging.tencent

import com.ly123.tes.mgs.metacloud.model.Conversation

internal class MarkMessageAsReadJob(
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    val callback: ((Boolean) -> Unit)?,
) {
    suspend fun run() {
        // Without a callback, the conversation is never marked as read.
        callback?.let { cb ->
            val result = markAsReadSuspend(conversationType, targetId)
            cb(result)
        }
    }
}
