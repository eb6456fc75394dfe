/*
 * Applies each (RecommendState, author list) pair to the fragment's refresh layout, to
 * authorAdapter with its load-more module, and to loadingView. The status picks the branch:
 * refresh states submit the list and choose between an error, empty or content view, LoadMore and
 * End submit the list and settle the load-more footer, and Fail only marks the footer failed.
 */
package app.dradetix

import com.meta.box.ui.view.LoadingView

import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.ui.solrerix.home.more.DradeTixMoreFragment
import app.util6.AppContext
import app.result.RecommendState

class DradeTixMoreStateObserver(
    private val fragment: DradeTixMoreFragment
) : (Pair<RecommendState, List<DradeTixInfo>?>) -> Unit {

    override fun invoke(result: Pair<RecommendState, List<DradeTixInfo>?>) {
        // Runs for every status, so a pending pull-to-refresh always stops before the branch is
        // chosen.
        fragment.binding.refreshLayout.finishRefresh()
        val recommendState = result.first
        val list = result.second
        when (recommendState.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                fragment.authorAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list, true)
                // An empty refresh that carries a message is an error: the network check picks the
                // failed view or the no-network view, and the return skips the empty-data view
                // below.
                if (list.isNullOrEmpty()) {
                    if (!recommendState.message.isNullOrEmpty()) {
                        if (AppContext.isNetworkAvailable()) {
                            LoadingView.showLoadingFailed(fragment.binding.loadingView)
                        } else {
                            fragment.binding.loadingView.showNoNetwork()
                        }
                        return
                    }
                }
                if (list.isNullOrEmpty()) {
                    fragment.binding.loadingView.showMessage(fragment.getString(R.string.no_data))
                } else {
                    fragment.binding.loadingView.hide()
                    // After RefreshEnd the footer is set to ended straight away; after Refresh the
                    // adapter's placeholder is reloaded instead.
                    if (recommendState.status == LoadType.RefreshEnd) {
                        fragment.authorAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        fragment.authorAdapter.reloadPlaceholder()
                    }
                }
            }

            LoadType.LoadMore -> {
                fragment.authorAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list)
                fragment.authorAdapter.loadMoreModule.loadMoreComplete()
                fragment.binding.loadingView.hide()
            }

            LoadType.End -> {
                fragment.authorAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list)
                fragment.authorAdapter.loadMoreModule.loadMoreEnd(false)
                fragment.binding.loadingView.hide()
            }

            // Fail submits nothing, so rows already shown stay as they are.
            LoadType.Fail -> {
                fragment.authorAdapter.loadMoreModule.loadMoreFail()
                fragment.binding.loadingView.hide()
            }

            LoadType.Update -> {
                fragment.binding.loadingView.hide()
                fragment.authorAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list)
            }

            else -> {
                fragment.binding.loadingView.hide()
            }
        }
    }
}
