package app.chat2

import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.model.Message
import org.greenrobot.eventbus.EventBus

/**
 * SDK callback for text message sending.
 *
 * @param message   The message being sent, captured for targetId extraction.
 * @param viewModel ConversationViewModel for error reporting.
 */
class TextSendErrorListener(
    private val message: Message,
    private val viewModel: ConversationViewModel
) : ISendTextMessageListener {

    override fun onSuccess(imMessage: Message) {
        EventBus.getDefault().post(imMessage)
    }

    /**
     * imMessage is posted, but the error is reported against the captured message's targetId.
     */
    override fun onError(imMessage: Message, errorCode: Int, errorMsg: String) {
        EventBus.getDefault().post(imMessage)
        viewModel.sendInfoMessage(errorCode, errorMsg, message.targetId)
    }
}
