/*
 * Posts the outcome of a text-message send to EventBus; on error it also reports the code and text
 * to the view model.
 */
package app.chat2

import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.model.Message
import org.greenrobot.eventbus.EventBus

/**
 * SDK callback for text message sending.
 *
 * @param viewModel ConversationViewModel for error reporting.
 */
class TextSendListener(
    private val viewModel: ConversationViewModel
) : ISendTextMessageListener {

    override fun onSuccess(message: Message) {
        EventBus.getDefault().post(message)
    }

    override fun onError(message: Message, errorCode: Int, errorMsg: String) {
        EventBus.getDefault().post(message)
        // The report goes to the failed message's own targetId.
        viewModel.sendInfoMessage(errorCode, errorMsg, message.targetId)
    }
}
