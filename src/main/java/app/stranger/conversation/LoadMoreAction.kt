package app.stranger.conversation

import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.ui.im.stranger.StrangerConversationListViewModel
import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState

/**
 * Loads the next page from the state's nextReq cursor and appends it to the shown conversations
 * (the list's load-more callback).
 */
internal class LoadMoreAction(
    private val viewModel: StrangerConversationListViewModel
) : (StrangerConversationListViewModelState) -> Unit {
    override fun invoke(oldState: StrangerConversationListViewModelState) {
        viewModel.execute(
            block = {
                val paging = viewModel.repository.loadConversations(seq = oldState.nextReq)
                StrangerConversationListViewModel.computeState(viewModel, oldState.refresh, paging, true).let {
                    it.first to PagingResult(
                        data = it.second,
                        nextSeq = paging.nextSeq,
                        isFinished = paging.isFinished
                    )
                }
            },
            reducer = ConversationStateReducer
        )
    }
}
