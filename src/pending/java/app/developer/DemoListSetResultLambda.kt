/*
 * Reducer that stores the given Async, at any stage, as the state's myGameIds and changes nothing
 * else.
 */
package app.developer

import com.airbnb.mvrx.Async
import com.meta.box.ui.developer.viewmodel.DemoListViewModelState

object DemoListSetResultLambda: (DemoListViewModelState, Async<*>) -> DemoListViewModelState {
    override fun invoke(state: DemoListViewModelState, value: Async<*>): DemoListViewModelState = state.copy(myGameIds = value)
}
