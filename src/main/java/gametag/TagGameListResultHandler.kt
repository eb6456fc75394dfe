/*
 * Applies each (state, list) result from the tag game list's view model to the adapter, the
 * load-more footer and the loading view, choosing by the state's status.
 */
package gametag

import logging.Logger2
import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.ui.gametag.TagGameListFragment
import com.meta.box.ui.view.LoadingView

class TagGameListResultHandler(private val fragment: TagGameListFragment) : (Pair<RecommendState, List<TagGameItem>?>) -> Unit {

    override fun invoke(pair: Pair<RecommendState, List<TagGameItem>?>) {
        val loadType = pair.first
        val data = pair.second
        Logger2.global.d("TagGameListFragment resultLiveData ${loadType.status} ${data?.size}")
        when (loadType.status) {
            LoadType.Refresh,
            LoadType.RefreshEnd -> {
                // Refresh results replace the list before any empty check, and only they pass true
                // to submitWithLifecycle.
                fragment.gameListAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, data, true)
                // A null or empty list with a message is an error: it shows the failed view, or
                // the no-network view when offline, and returns before the rest.
                if (data.isNullOrEmpty()) {
                    val message = loadType.message
                    if (message.isNullOrEmpty().not()) {
                        if (AppContext.isNetworkAvailable()) {
                            LoadingView.showLoadingFailed(fragment.binding.loading)
                        } else {
                            fragment.binding.loading.showNoNetwork()
                        }
                        return
                    }
                }
                val notEmpty = data.isNullOrEmpty().not()
                // With data, RefreshEnd turns load-more off while Refresh calls reloadPlaceholder;
                // an empty list with no message shows the no-data text.
                if (notEmpty) {
                    fragment.binding.loading.hide()
                    if (loadType.status == LoadType.RefreshEnd) {
                        fragment.gameListAdapter.loadMoreModule.isEnableLoadMore = false
                    } else {
                        fragment.gameListAdapter.reloadPlaceholder()
                    }
                } else {
                    fragment.binding.loading.showMessage(fragment.getString(R.string.no_data))
                }
            }
            LoadType.LoadMore -> {
                fragment.gameListAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, data)
                fragment.gameListAdapter.loadMoreModule.loadMoreComplete()
                fragment.binding.loading.hide()
            }
            LoadType.End -> {
                fragment.gameListAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, data)
                fragment.gameListAdapter.loadMoreModule.isEnableLoadMore = false
                fragment.binding.loading.hide()
            }
            // A failed page marks the load-more footer as failed and submits nothing.
            LoadType.Fail -> {
                fragment.gameListAdapter.loadMoreModule.loadMoreFail()
                fragment.binding.loading.hide()
            }
            // Update submits the list only and leaves the loading view and footer unchanged.
            LoadType.Update -> {
                fragment.gameListAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, data)
            }
            else -> fragment.binding.loading.hide()
        }
    }
}
