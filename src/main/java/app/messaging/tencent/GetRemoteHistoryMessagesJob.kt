/*
 * Fetches one page of older cloud messages for a private or group conversation, optionally
 * anchored at a known message. It reports the result or the error to the listener on the main
 * thread.
 */
package app.messaging.tencent

import com.ly123.tes.mgs.metacloud.IResultListener
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetRemoteHistoryMessagesJob(
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    val count: Int,
    val lastMessageId: String?,
    val listener: IResultListener,
) {
    suspend fun run() {
        val option = V2TIMMessageListGetOption()
        option.count = count
        // Only PRIVATE uses the user ID; every other conversation type is treated as a group.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            option.userID = targetId
        } else {
            option.groupID = targetId
        }
        option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG

        // With no lastMessageId, no anchor message is looked up and lastMsg stays null.
        val lastMsg = lastMessageId?.let { findMessageSuspend(it) }
        option.lastMsg = lastMsg

        // Results and errors are both reported on the main thread.
        try {
            val messages = fetchHistoryMessages(option)
            withContext(Dispatchers.Main) { listener.onSuccess(messages) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { listener.onError(e.message) }
        }
    }
}
