/*
 * Holds the demo list screen state: refresh and load-more progress, a toast message, a test
 * counter and the extracted game ids.
 */
package com.meta.box.ui.developer.viewmodel

import com.airbnb.mvrx.MavericksState
import app.developer.DemoListItem
import app.developer.TestHolder
import app.ui.epoxy.LoadMoreState
import app.developer.handlers.DemoListFragmentArgs
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import app.util6.KeyProvider

data class DemoListViewModelState(
    val key: String,
    val refresh: Async<List<DemoListItem>> = Uninitialized,
    val loadMore: Async<LoadMoreState> = Uninitialized,
    val msg: String = "",
    val toastMsg: KeyProvider = KeyProvider.Constants.emptyKey,
    val test: TestHolder = TestHolder(),
    val testCount: Async<Int> = Uninitialized,

    val myGameIds: Async<List<Long>> = Uninitialized,
) : MavericksState {

    val refreshList: List<DemoListItem>

    init {
        // refreshList falls back to an empty list whenever refresh carries no value.
        refreshList = refresh() ?: emptyList()
    }

    /**
     * Lets Mavericks build the initial state from the fragment arguments.
     */
    constructor(args: DemoListFragmentArgs) : this(
        key = args.key
    )
}
