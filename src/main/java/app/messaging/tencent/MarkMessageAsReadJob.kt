/*
 * Marks a conversation as read and passes the boolean outcome to the optional callback, on the
 * caller's coroutine context.
 */
package app.messaging.tencent

import com.ly123.tes.mgs.metacloud.model.Conversation

internal class MarkMessageAsReadJob(
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    val callback: ((Boolean) -> Unit)?,
) {
    suspend fun run() {
        val result = markAsReadSuspend(conversationType, targetId)
        callback?.invoke(result)
    }
}
