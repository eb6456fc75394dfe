package app.chat.helper

import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.message.GameCardMessage
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject
import unnamed.gson

/**
 * Sends the card messages: each is a custom message {key: JSON of the card}, with the key naming
 * the kind of card, and does not count as unread.
 */
object GameCardMessageSender {

    fun toJson(data: Any): String = gson.toJson(data)

    fun sendGameCard(
        targetId: String,
        type: Conversation.ConversationType,
        info: GameCardMessage.GameCardInfo,
        listener: ISendTextMessageListener?
    ) {
        sendJsonMessage(targetId, type, "GAME_CARD", toJson(info), listener)
    }

    fun sendUgcGameCard(
        targetId: String,
        type: Conversation.ConversationType,
        info: UgcGameCardMessage.UgcGameInfo,
        listener: ISendTextMessageListener?
    ) {
        sendJsonMessage(targetId, type, "UGC_GAME_CARD", toJson(info), listener)
    }

    /**
     * A PRIVATE conversation sends to the user targetId, any other to the group targetId.
     */
    fun sendJsonMessage(
        targetId: String,
        type: Conversation.ConversationType,
        key: String,
        json: String,
        listener: ISendTextMessageListener?
    ) {
        val message = V2TIMManager.getMessageManager().createCustomMessage(
            JSONObject().put(key, json).toString().toByteArray(Charsets.UTF_8)
        )
        message.isExcludedFromUnreadCount = true
        val private = type == Conversation.ConversationType.PRIVATE
        V2TIMManager.getMessageManager().sendMessage(
            message,
            if (private) targetId else null,
            if (private) null else targetId,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            false,
            null,
            TextMessageSendResultCallback(listener, message)
        )
    }
}
