/*
 * Callback for sending a text message. Both outcomes post the message on EventBus and record a
 * send-result event. Errors also show a toast and add an info message.
 */
package app.chat2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import org.greenrobot.eventbus.EventBus
import logging.Logger2
import app.util6.ToastUtil2
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.model.Message

class TextMessageSendListener(val owner: ConversationViewModel, val content: String?): ISendTextMessageListener {
    override fun onError(
        imMessage: Message,
        errorCode: Int,
        content: String?
    ) {
        EventBus.getDefault().post(imMessage)
        // Falls back to a fixed text when the error content is null. The parameter named content
        // shadows the field; this.content holds the text that was sent.
        ToastUtil2.showToastIfNotEmpty(content ?: "发送失败")
        ConversationViewModel.sendInfoMessage(owner, errorCode, content, this.content)
        EventTracker.trackWithMap(
            EventCatalog.EVENT_SEND_MESSAGE_RESULT,
            mapOf(
                "version" to 2,
                "reason" to (content ?: ""),
                "result" to false,
                "code" to errorCode,
                "source" to "app"
            )
        )
        Logger2.debug("metaCloud  onError imMessage: %s  errorCode:%s", imMessage, errorCode)
    }

    override fun onSuccess(imMessage: Message) {
        Logger2.debug("metaCloud  onSuccess  %s", imMessage)
        EventBus.getDefault().post(imMessage)
        // Success events carry no reason or code keys.
        EventTracker.trackWithMap(
            EventCatalog.EVENT_SEND_MESSAGE_RESULT,
            mapOf(
                "version" to 2,
                "result" to true,
                "source" to "app"
            )
        )
    }
}
