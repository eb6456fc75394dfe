/*
 * Reducer for the demo-list refresh job. It stores the Async in refresh and resets loadMore to
 * Uninitialized once that Async is Success; other stages keep loadMore.
 */
package app.developer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.meta.box.ui.developer.viewmodel.DemoListViewModelState

object DemoListExecuteLambda: (DemoListViewModelState, Async<*>) -> DemoListViewModelState {
    override fun invoke(state: DemoListViewModelState, value: Async<*>): DemoListViewModelState {
        return state.copy(refresh = value, loadMore = if (value is Success<*>) {
            Uninitialized
        } else state.loadMore)
    }
}
