/*
 * Applies each refresh emission to the state and resets paging. A Success clears loadMore to
 * Uninitialized and sets page to 2, so the next load-more asks for the second page. Loading or
 * Fail set page to 1 and keep loadMore.
 */
package app.ugc.recent

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.ui.editor.recentplay.UgcRecentPlayModelState

object RefreshStateReducer :
    (UgcRecentPlayModelState, Async<List<UgcRecentPlayInfo>>) -> UgcRecentPlayModelState {
    override fun invoke(
        state: UgcRecentPlayModelState,
        refresh: Async<List<UgcRecentPlayInfo>>
    ): UgcRecentPlayModelState {
        val append = refresh is Success
        return state.copy(
            refresh = refresh, loadMore = if (append) Uninitialized else state.loadMore,
            page = 1 + if (append) 1 else 0
        )
    }

}
