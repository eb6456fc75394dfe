/*
 * Loads older local history for a private or group conversation and delivers it to the listener on
 * the main thread. The query option targets the user id or group id and pages backward from the
 * message named by lastMessageId when one is given. Fetch failures reach onError with the
 * exception's message instead of propagating.
 */
package app.messaging.tencent

import com.ly123.tes.mgs.metacloud.IResultListener
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getHistoryMessages(
    conversationType: Conversation.ConversationType,
    targetId: String,
    count: Int,
    lastMessageId: String?,
    listener: IResultListener
) {
    val option = V2TIMMessageListGetOption()
    if (conversationType == Conversation.ConversationType.PRIVATE) {
        option.userID = targetId
    } else {
        option.groupID = targetId
    }

    option.count = count
    option.getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG

    // An id whose lookup fails or finds nothing also leaves lastMsg null, which is the same as
    // passing no id at all.
    val lastMessage = if (lastMessageId == null) {
        null
    } else {
        findMessageSuspend(lastMessageId)
    }

    option.lastMsg = lastMessage

    try {
        val results = fetchHistoryMessages(option)

        withContext(Dispatchers.Main) { listener.onSuccess(results) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { listener.onError(e.message) }
    }

}
