package app.stranger.conversation

import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.ui.im.stranger.StrangerConversationListViewModel
import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState

/**
 * New conversations from the IM: each private stranger conversation moves to the front, right
 * after the pinned ones (as the friend list does).
 */
internal class NewMessageAction(
    private val model: StrangerConversationListViewModel,
    private val conversationList: List<MetaConversation>
) : (StrangerConversationListViewModelState) -> Unit {
    override fun invoke(oldState: StrangerConversationListViewModelState) {
        val filterList = model.imInteractor.filterConversations("group_stranger", conversationList)
        if (filterList.isEmpty()) return
        val list = ArrayList(oldState.refresh)
        for (conversation in filterList) {
            if (conversation.conversationType != Conversation.ConversationType.PRIVATE) continue
            list.removeAll { it.targetId == conversation.targetId }
            list.add(list.count { it.isTop == true }, conversation)
        }
        model.updateState { copy(refresh = list) }
    }
}
