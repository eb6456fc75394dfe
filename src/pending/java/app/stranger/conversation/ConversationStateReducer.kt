package app.stranger.conversation

import app.ui.epoxy.LoadMoreState
import app.result.LoadStatus
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState
import m0.b
import m0.k_2
import m0.q_2
import m0.x1_2
import m0.y1_2

internal object ConversationStateReducer : (
    StrangerConversationListViewModelState,
    b<Pair<LoadStatus, PagingResult<*>?>>
) -> StrangerConversationListViewModelState {
    override fun invoke(
        state: StrangerConversationListViewModelState,
        action: b<Pair<LoadStatus, PagingResult<*>?>>
    ): StrangerConversationListViewModelState {

        // When a() is null, data is empty, nextReq falls back to "0", isEnd is false and the load
        // status becomes RefreshEmptyResult.
        val data = action.a()?.second?.data ?: emptyList()
        val nextReq = action.a()?.second?.nextSeq ?: "0"
        val isEnd = action.a()?.second?.isFinished == true

        // A null a() leaves loadMore null for k_2 and q_2, while x1_2 always gets a LoadMoreState.
        val loadMore = when (action) {
            is k_2 -> {
                k_2(
                    action.a()?.let { LoadMoreState(isEnd) },
                    action.c
                )
            }

            is q_2 -> {
                q_2(
                    action.a()?.let { LoadMoreState(isEnd) },
                )
            }

            is x1_2 -> {
                x1_2(LoadMoreState(isEnd))
            }

            y1_2 -> {
                y1_2
            }
        }

        // The conversation list is replaced by data, not appended to.
        return state.copy(
            conversations = data as List<ConversationWrapper>,
            nextReq = nextReq,
            loadMore = loadMore,
            pageableLoadStatus = action.a()?.first
                ?: LoadStatus.RefreshEmptyResult
        )
    }
}
