package conversation

import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.data.model.im.ImUpdate

class ClearUnReadCoroutine(
    private val conversation: MetaConversation?,
    private val viewModel: ConversationViewModel
) {
    suspend fun run() {
        val localConversation = conversation ?: return

        if (localConversation.unReadMessageCount == 0) {
            return
        }
        val imInteractor = viewModel.imInteractor
        imInteractor.clearUnReadStatus(
            conversationType = localConversation.conversationType,
            targetId = localConversation.targetId,
            callback = ImUpdateCallback
        )
    }

    object ImUpdateCallback: (ImUpdate) -> Unit {
        override fun invoke(imUpdate: ImUpdate) {}
    }
}
