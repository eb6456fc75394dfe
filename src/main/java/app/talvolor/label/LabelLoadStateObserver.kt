/*
 * Updates the fragment's list, load-more state and loading view from each pair of a RecommendState
 * and a game list. Every call first ends the pull-to-refresh animation, and then branches on the
 * status. The Refresh statuses replace the list (passing true) and pick an empty-state view when
 * nothing came back. Paging statuses append, complete or stop load-more. Fail keeps the current
 * list.
 */
package app.talvolor.label

import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import com.meta.box.ui.view.LoadingView

class LabelLoadStateObserver(private val fragment: LabelGameSetFragment) : Function1<Pair<RecommendState, List<ChoiceGameInfo>?>, Unit> {
    override fun invoke(pair: Pair<RecommendState, List<ChoiceGameInfo>?>) {
        // This runs for every status, so the refresh spinner stops even on failure.
        fragment.binding.refreshLayout.finishRefresh()
        val state = pair.first
        val gameList = pair.second
        when (state.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                fragment.controller.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, gameList, true)
                // With an empty result, no message shows the no-data text. With a message, the
                // failed view is shown when a network is connected, otherwise the no-network view.
                if (gameList.isNullOrEmpty()) {
                    val message = state.message
                    if (message.isNullOrEmpty()) {
                        fragment.binding.loadingView.showMessage(fragment.getString(R.string.no_data))
                    } else if (AppContext.isNetworkConnected()) {
                        LoadingView.showLoadingFailed(fragment.binding.loadingView)
                    } else {
                        fragment.binding.loadingView.showNoNetwork()
                    }
                } else {
                    fragment.binding.loadingView.hide()
                    // RefreshEnd turns load-more off right after the first page; plain Refresh
                    // calls reloadPlaceholder instead.
                    if (state.status == LoadType.RefreshEnd) {
                        fragment.controller.loadMoreModule.isEnableLoadMore = false
                    } else {
                        fragment.controller.reloadPlaceholder()
                    }
                }
            }

            LoadType.LoadMore -> {
                fragment.controller.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, gameList)
                // loadMoreComplete is called after submitting, so load-more can be triggered for
                // the next page.
                fragment.controller.loadMoreModule.loadMoreComplete()
                fragment.binding.loadingView.hide()
            }

            LoadType.End -> {
                fragment.controller.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, gameList)
                fragment.controller.loadMoreModule.isEnableLoadMore = false
                fragment.binding.loadingView.hide()
            }

            LoadType.Fail -> {
                // Fail submits nothing, so the rows already shown stay on screen while load-more
                // shows its failure state.
                fragment.controller.loadMoreModule.loadMoreFail()
                fragment.binding.loadingView.hide()
            }

            LoadType.Update -> {
                // GameStateFlowCollector posts Update after a single game's state changes;
                // load-more is left as it is.
                fragment.binding.loadingView.hide()
                fragment.controller.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, gameList)
            }

            else -> {
                // Any other status only hides the loading view.
                fragment.binding.loadingView.hide()
            }
        }
    }
}
