/*
 * Turns each load result of the board list into adapter updates and loading-view states. A result
 * is a state plus an optional page of games, and every result first stops the pull-to-refresh
 * animation. Refresh results replace the list and choose between the failure, no-network, no-data
 * and content states. Load-more, end, fail and update results only change the adapter, its
 * load-more footer and the loading view's visibility.
 */
package app.subscribe.board

import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.view.LoadingView

class LoadStateObserver(
    private val fragment: HomeSubscribeBoardFragment
) : Function1<Pair<RecommendState, List<ChoiceGameInfo>?>, Unit> {
    override fun invoke(it: Pair<RecommendState, List<ChoiceGameInfo>?>) {
        fragment.binding.swipeRefreshLayout.finishRefresh()
        val (state, data) = it
        when (state.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                // Refreshes are the only submits that pass true as the third argument. Even an
                // empty or null page is submitted here before the state is checked.
                fragment.subscribeBoardAdapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    data,
                    true
                )
                // An empty refresh that carries a message counts as a failed load. bannerAdded is
                // true only when the top banner value is null or empty. So the full-page failure
                // or no-network view shows only when no banner is available.
                if (data.isNullOrEmpty() && !state.message.isNullOrEmpty()) {
                    val bannerAdded =
                        !(fragment.viewModel.mutableTopBanner.value?.isNotEmpty() ?: false)
                    if (bannerAdded) {
                        if (AppContext.isNetworkConnected()) {
                            LoadingView.showLoadingFailed(fragment.binding.loadingView)
                        } else {
                            fragment.binding.loadingView.showNoNetwork()
                        }
                    }
                    // Returning here leaves the loading view and the load-more footer as they
                    // were.
                    return
                }
                // An empty refresh with no message shows the no-data text, again only when the
                // banner value is null or empty.
                if (data.isNullOrEmpty()) {
                    val bannerAdded =
                        !(fragment.viewModel.mutableTopBanner.value?.isNotEmpty() ?: false)
                    if (bannerAdded) {
                        fragment.binding.loadingView.showMessage(fragment.getString(R.string.no_data))
                    }
                    return
                }
                fragment.binding.loadingView.hide()
                // RefreshEnd closes load-more at once with loadMoreEnd(false). A plain Refresh
                // calls reloadPlaceholder instead.
                if (state.status == LoadType.RefreshEnd) {
                    fragment.subscribeBoardAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    fragment.subscribeBoardAdapter.reloadPlaceholder()
                }
            }
            LoadType.LoadMore -> {
                fragment.subscribeBoardAdapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    data
                )
                fragment.subscribeBoardAdapter.loadMoreModule.loadMoreComplete()
                fragment.binding.loadingView.hide()
            }
            // End submits the last page and then puts the footer into its end state.
            LoadType.End -> {
                fragment.binding.loadingView.hide()
                fragment.subscribeBoardAdapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    data
                )
                fragment.subscribeBoardAdapter.loadMoreModule.loadMoreEnd(false)
            }
            // A failed load-more keeps the current items and only switches the footer to its
            // failed state.
            LoadType.Fail -> {
                fragment.binding.loadingView.hide()
                fragment.subscribeBoardAdapter.loadMoreModule.loadMoreFail()
            }
            LoadType.Update -> {
                fragment.binding.loadingView.hide()
                fragment.subscribeBoardAdapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    data
                )
            }
            else -> Unit
        }
    }
}
