/*
 * Folds a demo-list page result into the list state. Refresh status is merged from the state
 * captured when the request was made. The loadMore field takes the result's status and records
 * whether that page's data was empty.
 */
package app.developer

import app.ui.epoxy.LoadMoreState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import async.UiAction
import com.airbnb.mvrx.Uninitialized
import com.meta.box.ui.developer.viewmodel.DemoListViewModelState
import util.AsyncUtils

class DemoListResultReducer(
    private val state: DemoListViewModelState
) : Function2<DemoListViewModelState, UiAction<List<DemoListItem>>, DemoListViewModelState> {
    override fun invoke(
        current: DemoListViewModelState,
        result: UiAction<List<DemoListItem>>
    ): DemoListViewModelState {
        val refresh = AsyncUtils.merge(state.refresh, result)
        // For example, Success(emptyList) gives Success(LoadMoreState(true)). A Fail or Loading
        // that carries no value keeps its status and gets a null LoadMoreState.
        val loadMore = when (result) {
            is Fail -> result.invoke()?.let {
                Fail(
                    LoadMoreState(it.isEmpty()),
                    result.error
                )
            } ?: Fail(
                null,
                result.error
            )
            is Loading -> result.invoke()?.let {
                Loading(
                    LoadMoreState(it.isEmpty())
                )
            } ?: Loading(
                null
            )
            is Success -> {
                val list = result.value
                Success(LoadMoreState(list.isEmpty()))
            }
            Uninitialized -> Uninitialized
        }

        // The copy is made from the current state, not the captured one, so fields changed while
        // the request ran are kept.
        return current.copy(
            refresh = refresh,
            loadMore = loadMore
        )
    }
}
