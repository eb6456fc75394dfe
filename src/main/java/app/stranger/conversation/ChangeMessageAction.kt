package app.stranger.conversation

import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.ui.im.stranger.StrangerConversationListViewModel
import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState

/**
 * Changed conversations from the IM: a shown stranger conversation is replaced in place; one that
 * is no longer a stranger's leaves the list.
 */
internal class ChangeMessageAction(
    private val model: StrangerConversationListViewModel,
    private val conversationList: List<MetaConversation>
) : (StrangerConversationListViewModelState) -> Unit {
    override fun invoke(oldState: StrangerConversationListViewModelState) {
        val filterList = model.imInteractor.filterConversations("group_stranger", conversationList)
        val strangerIds = filterList.map { it.targetId }.toSet()
        val list = ArrayList(oldState.refresh)
        conversationList.forEach { item ->
            if (item.targetId !in strangerIds) list.removeAll { it.targetId == item.targetId }
        }
        for (conversation in filterList) {
            val index = list.indexOfFirst { it.targetId == conversation.targetId }
            if (index >= 0) list[index] = conversation
        }
        model.updateState { copy(refresh = list) }
    }
}
