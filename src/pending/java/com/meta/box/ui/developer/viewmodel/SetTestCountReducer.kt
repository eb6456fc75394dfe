/*
 * Reducer that stores each async count result in testCount and leaves all other fields unchanged.
 */
package com.meta.box.ui.developer.viewmodel

import com.airbnb.mvrx.Async

object SetTestCountReducer : (DemoListViewModelState, Async<Int>) -> DemoListViewModelState {
    override fun invoke(
        self: DemoListViewModelState,
        it: Async<Int>
    ) = self.copy(
        testCount = it
    )

}
