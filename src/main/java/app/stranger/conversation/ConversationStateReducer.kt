/*
 * Folds an async (LoadStatus, page) result into the stranger-conversation list state that the view
 * model's execute call produces. The page supplies the list, the next sequence and the end flag.
 * Its load status replaces pageableLoadStatus, and the Async kind picks the load-more state.
 */
package app.stranger.conversation

import app.ui.epoxy.LoadMoreState
import app.result.LoadStatus
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

internal object ConversationStateReducer : (
    StrangerConversationListViewModelState,
    Async<Pair<LoadStatus, PagingResult<*>?>>
) -> StrangerConversationListViewModelState {
    override fun invoke(
        state: StrangerConversationListViewModelState,
        action: Async<Pair<LoadStatus, PagingResult<*>?>>
    ): StrangerConversationListViewModelState {

        // When action() is null, the list, nextReq and load status keep their current values and isEnd
        // is false.
        val data = action()?.let { it.second?.data ?: emptyList<MetaConversation>() } ?: state.refresh
        // When a result arrives without a page, nextReq falls back to "0" and the list above
        // becomes empty, instead of keeping the old values.
        val nextReq = action()?.let { it.second?.nextSeq ?: "0" } ?: state.nextReq
        // isEnd is true only when the page reports finished; a missing page or a null flag both
        // give false.
        val isEnd = action()?.second?.isFinished == true

        // A null action() leaves loadMore null for Fail and Loading, while Success always gets a LoadMoreState.
        val loadMore = when (action) {
            is Fail -> {
                // The error is always kept, even when no value comes with it.
                Fail(
                    action.error,
                    action()?.let { LoadMoreState(isEnd) }
                )
            }

            is Loading -> {
                Loading(
                    action()?.let { LoadMoreState(isEnd) },
                )
            }

            is Success -> {
                Success(LoadMoreState(isEnd))
            }

            // Uninitialized passes through unchanged.
            Uninitialized -> {
                Uninitialized
            }
        }

        // Only a non-null result replaces pageableLoadStatus; otherwise the previous status stays.
        return state.copy(
            refresh = data as List<MetaConversation>,
            nextReq = nextReq,
            loadMore = loadMore,
            pageableLoadStatus = action()?.first
                ?: state.pageableLoadStatus
        )
    }
}
