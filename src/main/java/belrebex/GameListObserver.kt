/*
 * Routes each (load type, game list) emission to the fragment. Loading shows the spinner. End,
 * Update and Refresh notify the fragment and submit the list to its adapter. LoadMore only
 * completes paging and then submits the list.
 */
package belrebex

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.SpaceGameInfo
import com.meta.box.ui.space.StorageSpaceClearFragment

class GameListObserver(private val fragment: StorageSpaceClearFragment) :
    Function1<Pair<LoadType, List<SpaceGameInfo>>, Unit> {
    override fun invoke(pair: Pair<LoadType, List<SpaceGameInfo>>) {
        // Runs in the view lifecycle's scope, so the work waits until the view is created and is
        // cancelled along with it.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val (loadType, list) = pair
            when (loadType) {
                LoadType.Loading -> fragment.showLoading()
                LoadType.End -> {
                    fragment.onGameListUpdated(list)
                    fragment.adapter.submitDataAndAwait(list)
                }
                LoadType.Update -> {
                    fragment.onGameListUpdated(list)
                    // Update is the only branch that passes true as the extra submit argument.
                    fragment.adapter.submitDataAndAwait(list, true)
                }
                LoadType.Refresh -> {
                    fragment.onGameListUpdated(list)
                    fragment.adapter.loadMoreModule.apply {
                        // Refresh turns load-more off and closes any pending load-more state
                        // before the data is replaced.
                        isEnableLoadMore = false

                        loadMoreComplete()
                        loadMoreEnd(false)
                    }
                    fragment.adapter.submitDataAndAwait(list)

                }
                LoadType.LoadMore -> {
                    fragment.adapter.loadMoreModule.apply {
                        loadMoreComplete()
                    }
                    fragment.adapter.submitDataAndAwait(pair.second)
                }
                else -> Unit
            }
        }

    }
}
