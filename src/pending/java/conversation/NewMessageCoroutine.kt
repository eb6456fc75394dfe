package conversation

import com.ly123.tes.mgs.metacloud.message.MetaConversation

class NewMessageCoroutine(
    private val viewModel: ConversationViewModel,
    private val conversations: List<MetaConversation>
) {
    suspend fun run() {
        val imInteractor = viewModel.imInteractor
        imInteractor.updateConversations(conversations)
        return
    }
}
