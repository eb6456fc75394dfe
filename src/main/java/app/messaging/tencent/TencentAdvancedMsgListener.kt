/*
 * Converts each incoming Tencent message to the app's Message model and routes it by content.
 * Typing commands go to typing-status listeners and a background broadcast job, other commands go
 * to command listeners as raw data, and everything else goes to IM message listeners as events.
 * Read receipts and revocations are accepted but ignored.
 */
package app.messaging.tencent

import com.ly123.tes.mgs.metacloud.message.CommandMessage
import com.ly123.tes.mgs.metacloud.message.ImMessageEvent
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.TypingStatus
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import app.core.toMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.chat.helper.TypingStatusBroadcastJob
import app.chat.helper.TypingStatusRegistry

internal class TencentAdvancedMsgListener : V2TIMAdvancedMsgListener() {

    override fun onRecvNewMessage(tencentMessage: V2TIMMessage?) {
        Timber.d(
            "metaCloud %s %s %s %s",
            tencentMessage?.elemType,
            tencentMessage?.customElem.toString(),
            tencentMessage?.isExcludedFromLastMessage,
            tencentMessage?.isExcludedFromUnreadCount,
        )
        // A null message is only logged; nothing is dispatched.
        if (tencentMessage != null) {
            val metaMessage = tencentMessage.toMessage()
            Timber.d("metaCloud %s ", metaMessage)
            val metaContent = metaMessage.content
            // Only a CommandMessage named typing takes this path; other commands fall through to
            // the generic command listeners below.
            if (metaContent is CommandMessage
                && metaContent.name != null
                && metaContent.name == "typing"
            ) {
                val type = metaMessage.conversationType
                val targetId = metaMessage.targetId
                val typingSender = metaMessage.senderUserId
                val sentTime = metaMessage.sentTime
                TypingStatusRegistry.listeners.forEach { mTypingStatusListener ->
                    val messageType =
                        if (metaContent.data == Message.MessageType.TXT.name) Message.MessageType.TXT
                        else if (metaContent.data == Message.MessageType.IMAGE.name) Message.MessageType.IMAGE
                        else Message.MessageType.UNKNOWN
                    // Each listener receives a single-element list built from the sender and the
                    // message's sent time.
                    mTypingStatusListener.onTypingStatusChanged(
                        type,
                        targetId,
                        listOf(
                            TypingStatus(
                                typingSender,
                                messageType,
                                sentTime,
                            )
                        )
                    )
                }
                // One broadcast job is launched on IO for the notice; it tells every typing listener.
                GlobalScope.launch(
                    Dispatchers.IO,
                    block = TypingStatusBroadcastJob(type, targetId, typingSender, sentTime)
                )
                // Returning here keeps typing notices away from command and IM message listeners.
                return
            }
            if (metaContent is CommandMessage) {
                commandListeners.forEach { mCommandMessageListener ->
                    mCommandMessageListener.onReceived(metaContent.data)
                }
            } else {
                Timber.d("metaCloud %s ", metaMessage)
                imMessageListeners.forEach { mImMessageListener ->
                    mImMessageListener.onReceived(
                        ImMessageEvent(
                            metaMessage,
                            0,
                            false,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Read receipts and revoked message IDs are received but produce no callbacks.
     */
    override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
    }

    override fun onRecvMessageRevoked(msgID: String?) {
    }
}
