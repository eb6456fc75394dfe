package app.chat2

import com.ly123.tes.mgs.metacloud.ISendSystemMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * A message to [targetId] could not be sent ([messageType] is the error code): the reason
 * [content] is put into the conversation as an incoming notice, which the open conversation
 * shows through the event bus. Nothing is put when there is no reason, no target or no user.
 */
class InfoMessageJob(
    private val messageType: Int,
    private val content: String?,
    private val targetId: String?,
    private val viewModel: ConversationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (content.isNullOrEmpty() || targetId.isNullOrEmpty()) return
        val uuid = viewModel.interactor.userInfoData.value?.uuid ?: return
        MetaCloud.insertIncomingMessage(
            targetId,
            uuid,
            viewModel.conversationType ?: Conversation.ConversationType.PRIVATE,
            content,
            NoticeInsertListener
        )
    }

    /** A notice that cannot be put is dropped, so a failing insert is not reported again. */
    private object NoticeInsertListener : ISendSystemMessageListener {
        override fun onError(errorCode: Int, content: String?) {
        }

        override fun onSuccess(imMessage: Message) {
            EventBus.getDefault().post(imMessage)
        }
    }
}
