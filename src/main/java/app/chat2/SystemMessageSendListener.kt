/*
 * Callback for sending a system message. On failure, it passes the error and the originally sent
 * content to the view model's info-message builder. On success, it posts the sent message on
 * EventBus.
 */
package app.chat2

import org.greenrobot.eventbus.EventBus
import com.ly123.tes.mgs.metacloud.ISendSystemMessageListener
import com.ly123.tes.mgs.metacloud.model.Message

class SystemMessageSendListener(val owner: ConversationViewModel, val content: String?): ISendSystemMessageListener {
    override fun onError(errorCode: Int, content: String?) {
        ConversationViewModel.sendInfoMessage(owner, errorCode, content, this.content)
    }

    override fun onSuccess(imMessage: Message) {
        EventBus.getDefault().post(imMessage)
    }
}
