package app.chat2

import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode
import com.meta.box.data.model.MetaUserInfo
import kotlinx.coroutines.delay

/**
 * Handle post-error recovery: if the image was rejected by content moderation and a user
 * is logged in, insert a reminder to speak carefully as an incoming message after a second.
 *
 * @param errorCode   The SDK error code on the sent message.
 * @param interactor  Source of the current user's UUID.
 * @param originalMessage The failed message, used to build the inserted reminder.
 */
suspend fun ConversationViewModel.processSendErrorJob(
    errorCode: SentMessageErrorCode?,
    interactor: ConversationViewModel,
    originalMessage: Message
) {
    // Only images rejected by the content check get the reminder.
    if (errorCode != SentMessageErrorCode.IMAGE_MESSAGE_CHECK_FAIL) return

    // With no logged-in user, nothing is inserted.
    val uuid = interactor.interactor.userInfoData.value?.uuid
        ?: return

    // delay is cancellable, so if the scope is cancelled during this second, the reminder is
    // dropped.
    delay(1000)

    val targetId = originalMessage.targetId
    val senderId = originalMessage.senderUserId
    val convType = originalMessage.conversationType

    // Inserted with the failed message's target, sender and conversation type.
    MetaCloud.insertIncomingMessage(
        targetId,
        senderId,
        convType,
        "\u6e29\u99a8\u63d0\u793a\uff0c\u8bf7\u8c28\u614e\u53d1\u8a00",
        SystemMessageSendListener(this, targetId)
    )
}
