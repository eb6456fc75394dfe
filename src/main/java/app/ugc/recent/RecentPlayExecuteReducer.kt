/*
 * Folds the outcome of a load-more job into the model state. The list is extended from the latest
 * refresh value, the page advances only on success, and loadMore mirrors data's Async kind,
 * wrapping a LoadMoreState.
 */
package app.ugc.recent

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.ui.editor.recentplay.UgcRecentPlayModelState
import app.ui.epoxy.LoadMoreState


class RecentPlayExecuteReducer(private val state: UgcRecentPlayModelState) :
    (UgcRecentPlayModelState, Async<List<UgcRecentPlayInfo>>) -> UgcRecentPlayModelState {
    override fun invoke(
        prevState: UgcRecentPlayModelState,
        data: Async<List<UgcRecentPlayInfo>>
    ): UgcRecentPlayModelState {
        val appendReference = data is Success
        // The base list is prevState's refresh, so a refresh that completed meanwhile is kept.
        val oldList = prevState.refresh
        val newList = appendAsync(oldList, data)

        // Example: prevState.page 2 with a Success gives 3, while Loading or Fail keep 2, so the
        // same page is requested again.
        val newSize = prevState.page + if (appendReference) 1 else 0
        val newReference: Async<LoadMoreState> =
            when (data) {
                is Fail -> data()?.let {
                    Fail(
                        data.error,
                        LoadMoreState(!appendReference || it.isEmpty())
                    )
                } ?: Fail(
                    data.error,
                    null
                )

                is Loading -> data()?.let {
                    Loading(
                        LoadMoreState(!appendReference || it.isEmpty())
                    )
                } ?: Loading(null)

                is Success -> {
                    // Receives true only when the fetched page came back empty.
                    Success(
                        LoadMoreState(!appendReference || data().isEmpty())
                    )
                }

                Uninitialized -> Uninitialized
            }
        return prevState.copy(
            refresh = newList, loadMore = newReference, page = newSize
        )
    }

}
