/*
 * Relays the SDK's image-send callbacks to EventBus without conversation context. It posts the
 * message at start, update, success and error, and a progress event while sending. On error it
 * also reports the failure to the view model, using the target ID carried on the message.
 */
package app.chat2

import com.ly123.tes.mgs.metacloud.ISendMediaMessageListener
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode
import com.meta.box.data.model.event.OnReceiveMessageProgressEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * SDK callback for sending an image message.
 *
 * @param viewModel ConversationViewModel for error reporting in [onSendError].
 */
class MediaSendListener(
    private val viewModel: ConversationViewModel
) : ISendMediaMessageListener {

    override fun onSuccess(message: Message) {
        EventBus.getDefault().post(message)
        Timber.d("metacloud image onSuccess  %s ", message)
    }

    override fun onStartSend(message: Message?) {
        // The message is posted as received, with no null check, unlike the error path's reporting
        // below.
        EventBus.getDefault().post(message)
    }

    /**
     * Only the progress event is posted here, not the message itself.
     */
    override fun onSend(message: Message?, progress: Int) {
        Timber.d("metacloud image onSend  %s %s", message, progress)
        EventBus.getDefault().post(
            OnReceiveMessageProgressEvent().also {
                it.message = message
                it.progress = progress
            }
        )
    }

    override fun onSendUpdate(message: Message?) {
        EventBus.getDefault().post(message)
        Timber.d("metacloud image onSendUpdate  %s ", message)
    }

    override fun onSendError(
        message: Message?,
        errorCode: SentMessageErrorCode?,
        errorMsg: String
    ) {
        // The message is posted before any report is made.
        EventBus.getDefault().post(message)
        // The failure is reported only when both the message and its targetId are non-null; a null
        // error code becomes 0.
        message?.targetId?.let {
            viewModel.sendInfoMessage(errorCode?.value ?: 0, errorMsg, it)
        }
    }
}
