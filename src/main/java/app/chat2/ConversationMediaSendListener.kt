/*
 * Relays the SDK's image-send callbacks for one conversation to EventBus, so subscribers see each
 * stage of the message: start, progress, update, success and error. For private conversations it
 * also sends an image typing status when a send starts. On error it reports the failure through
 * the view model and launches the view model's recovery job for the failed message.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import com.ly123.tes.mgs.metacloud.ISendMediaMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode
import com.meta.box.data.model.event.OnReceiveMessageProgressEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * SDK callback for sending an image message in a conversation.
 *
 * @param viewModel       The ConversationViewModel, used to launch a coroutine
 *                        in [onSendError] for error recovery.
 * @param targetId        Conversation's peer UUID.
 * @param conversationType Resolved conversation type.
 */
class ConversationMediaSendListener(
    private val viewModel: ConversationViewModel,
    private val targetId: String,
    private val conversationType: Conversation.ConversationType
) : ISendMediaMessageListener {

    /**
     * Each progress callback posts a fresh progress event carrying the message and its progress
     * value.
     */
    override fun onSend(message: Message?, progress: Int) {
        Timber.d("metacloud image onSend  %s %s", message, progress)
        val progressEvent = OnReceiveMessageProgressEvent().also {
            it.message = message
            it.progress = progress
        }
        EventBus.getDefault().post(progressEvent)
        // The progress event is posted, then the message itself. A null message is not posted.
        message?.let { EventBus.getDefault().post(it) }
    }

    override fun onStartSend(message: Message?) {
        // Typing status is sent only for private conversations and is always tagged as an image;
        // other conversation types skip straight to posting the message.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            MetaCloud.sendTypingStatus(
                conversationType,
                targetId,
                Message.MessageType.IMAGE
            )
        }
        message?.let { EventBus.getDefault().post(it) }
    }

    override fun onSuccess(message: Message) {
        EventBus.getDefault().post(message)
        Timber.d("metacloud image onSuccess  %s ", message)
    }

    override fun onSendError(
        message: Message?,
        errorCode: SentMessageErrorCode?,
        errorMsg: String
    ) {
        // The failure is reported even when the SDK gives no message, using the listener's own
        // targetId; a null error code is reported as 0.
        viewModel.sendInfoMessage(errorCode?.value ?: 0, errorMsg, targetId)
        if (message != null) {
            EventBus.getDefault().post(message)
            // The recovery job suspends, so it runs in viewModelScope, which ties its lifetime to
            // the view model rather than to this callback.
            viewModel.viewModelScope.launch {
                viewModel.processSendErrorJob(
                    errorCode,
                    viewModel,
                    message
                )
            }
        }
        Timber.d("metacloud image onSendError  %s ", message)
    }

    /**
     * Updated copies of the message are reposted so subscribers can refresh what they show.
     */
    override fun onSendUpdate(message: Message?) {
        message?.let { EventBus.getDefault().post(it) }
        Timber.d("metacloud image onSendUpdate  %s ", message)
    }
}
