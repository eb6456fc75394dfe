/*
 * Requests the next demo-list page and reduces the response with a DemoListResultReducer built
 * from the state seen at request time.
 */
package app.developer

import com.airbnb.mvrx.Loading
import com.meta.box.ui.developer.viewmodel.DemoListViewModel
import com.meta.box.ui.developer.viewmodel.DemoListViewModelState
import logging.Logger2

private class LoadMoreReducer(
    private val viewModel: DemoListViewModel,
    private val page: Int
) : Function1<DemoListViewModelState, Unit> {
    override fun invoke(oldState: DemoListViewModelState) {
        Logger2.log("jdoedebug loadMore")
        // Paging needs an existing list and no load already running. It starts after the last
        // item's id; for example, a last id of 41 requests from 42.
        if (oldState.refreshList.isNotEmpty() && oldState.loadMore !is Loading) {
            viewModel.execute(
                viewModel.repository.demoListFlow(
                    page,
                    oldState.refreshList.last().id + 1,
                    oldState.key
                ),
                DemoListResultReducer(oldState)
            )
        }
    }

}
