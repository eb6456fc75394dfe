package conversation

import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.data.interactor.ClearConversationJob
import com.meta.box.data.model.im.ImUpdate

class RemoveConversationCoroutine(
    private val conversation: MetaConversation,
    private val viewModel: ConversationViewModel
) {
    suspend fun run() {
        val imInteractor = viewModel.imInteractor
        val repository = imInteractor.metaRepository
        repository.clearConversation(
            type = conversation.conversationType,
            targetId = conversation.targetId,
            callback = ClearConversationJob(
                imInteractor = imInteractor,
                conversationType = conversation.conversationType,
                conversationId = conversation.targetId,
                callback = ImUpdateNoOpCallback
            )
        )
    }

    object ImUpdateNoOpCallback: (ImUpdate) -> Unit {
        override fun invoke(imUpdate: ImUpdate) {}
    }
}
