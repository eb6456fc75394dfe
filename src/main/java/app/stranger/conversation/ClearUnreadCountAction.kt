package app.stranger.conversation

import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.ui.im.stranger.StrangerConversationListViewModel
import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState

/**
 * Marks the private conversation with [targetId] read. The list shows it through the conversation
 * listener's change (ChangeMessageAction).
 */
internal class ClearUnreadCountAction(
    private val viewModel: StrangerConversationListViewModel,
    private val targetId: String
) : (StrangerConversationListViewModelState) -> Unit {
    override fun invoke(oldState: StrangerConversationListViewModelState) {
        MetaCloud.clearMessageUnReadStatus(Conversation.ConversationType.PRIVATE, targetId) { }
    }
}
