@file:JvmName("MetaMessageUtils")

package app.core

import android.net.Uri
import com.ly123.tes.mgs.metacloud.message.CommandMessage
import com.ly123.tes.mgs.metacloud.message.GameCardMessage
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.metacloud.message.HutNeighborCardMessage
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.message.InviteMessage
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.message.NotifyMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaInviteMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaSuccessMessage
import com.ly123.tes.mgs.metacloud.message.StrangerMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject
import java.io.File

/**
 * Turns a transport message into the IM layer's message. A group message belongs to a CHATROOM
 * conversation with the group, any other to the PRIVATE conversation with the other user.
 */
fun V2TIMMessage.toMessage(): Message {
    val message = Message()
    message.conversationType = if (groupID == null) Conversation.ConversationType.PRIVATE else Conversation.ConversationType.CHATROOM
    message.targetId = groupID ?: userID
    message.messageId = msgID
    message.senderUserId = sender
    message.messageDirection = if (isSelf) Message.MessageDirection.SEND else Message.MessageDirection.RECEIVE
    message.isRead = isRead
    message.receivedStatus = Message.ReceivedStatus(if (isRead) 1 else 0)
    message.sentStatus = when (status) {
        V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> Message.SentStatus.SENDING
        V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> Message.SentStatus.FAILED
        else -> Message.SentStatus.SENT
    }
    message.sentTime = timestamp
    message.receivedTime = timestamp
    when (elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
            message.messageType = Message.MessageType.TXT
            message.content = TextMessage(textElem?.text)
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
            message.messageType = Message.MessageType.IMAGE
            val path = imageElem?.path
            message.content = ImageMessage(path?.let { Uri.fromFile(File(it)) }, null, null)
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> decodeCustom(message, customElem?.data)
        else -> {
            message.messageType = Message.MessageType.UNKNOWN
            message.content = UnknownMessage()
        }
    }
    return message
}

/**
 * A custom message is a JSON object whose one key names the kind of content (the keys TencentIm
 * sends with) and whose value carries it; a notice from the server has a "type" instead, and a
 * stranger's message its "data".
 */
private fun decodeCustom(message: Message, data: ByteArray?) {
    val json = data?.let { runCatching { JSONObject(String(it, Charsets.UTF_8)) }.getOrNull() }
    val (type: Message.MessageType, content: MessageContent) = when {
        json == null -> Message.MessageType.UNKNOWN to UnknownMessage()
        json.has("typing") -> Message.MessageType.CMD to CommandMessage("typing", json.optString("typing"))
        json.has("CMD") -> Message.MessageType.CMD to CommandMessage("CMD", json.optString("CMD"))
        json.has("INFO_NTF") -> Message.MessageType.INFORMATION to InformationNotificationMessage(json.optString("INFO_NTF"))
        json.has("GAME_CARD") -> Message.MessageType.GAME_CARD to GameCardMessage.obtain(json.optString("GAME_CARD"))
        json.has("HUT_CARD") -> Message.MessageType.HUT_CARD to HutNeighborCardMessage.obtain(json.optString("HUT_CARD"))
        json.has("UGC_GAME_CARD") -> Message.MessageType.UGC_GAME_CARD to UgcGameCardMessage(json.optString("UGC_GAME_CARD"))
        json.has("FAMILY_PHOTO_INVITE") -> Message.MessageType.FAMILY_PHOTO_INVITE to RalviLiaInviteMessage.obtain(json.optString("FAMILY_PHOTO_INVITE"))
        json.has("FAMILY_PHOTO_SHARE") -> Message.MessageType.FAMILY_PHOTO_SHARE to RalviLiaShareMessage.obtain(json.optString("FAMILY_PHOTO_SHARE"))
        json.has("FAMILY_PHOTO_SUCCESS") -> Message.MessageType.FAMILY_PHOTO_SUCCESS to RalviLiaSuccessMessage.obtain(json.optString("FAMILY_PHOTO_SUCCESS"))
        json.has("GROUP_PAIR_SUCCESS") -> Message.MessageType.GROUP_PAIR_SUCCESS to GroupPairSuccessMessage.obtain(json.optString("GROUP_PAIR_SUCCESS"))
        json.has("INVITE") -> Message.MessageType.INVITE to InviteMessage(json.optString("INVITE"))
        json.has("type") -> Message.MessageType.CMD to NotifyMessage(json.toString())
        json.has("data") -> Message.MessageType.CUSTOM_PRIVATE to StrangerMessage(json.optString("data"))
        else -> Message.MessageType.UNKNOWN to UnknownMessage()
    }
    message.messageType = type
    message.content = content
}

fun V2TIMConversation.toConversationType(): Conversation.ConversationType = when (type) {
    V2TIMConversation.V2TIM_C2C -> Conversation.ConversationType.PRIVATE
    V2TIMConversation.V2TIM_GROUP -> Conversation.ConversationType.CHATROOM
    else -> Conversation.ConversationType.NONE
}

/**
 * The conversation list entry for a transport conversation; its content and times are those of
 * the last message.
 */
fun V2TIMConversation.toMetaConversation(): MetaConversation {
    val last = lastMessage
    return MetaConversation(
        userID ?: groupID,
        toConversationType(),
        last?.toMessage()?.content,
        last?.timestamp,
        last?.timestamp,
        unreadCount,
        isPinned
    )
}
