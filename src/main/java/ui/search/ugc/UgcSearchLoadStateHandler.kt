/*
 * Turns each (state, list) pair from the search view model into adapter updates, load-more signals
 * and loading-view states. Refresh results decide between the empty, failed, no-network and
 * content views. Paging results append data and either complete or end load-more. Failures touch
 * only load-more, so rows already shown stay visible. It reads the fragment's binding and adapter,
 * so it must only run while the fragment's view exists.
 */
package ui.search.ugc

import app.util6.AppContext
import app.result.RecommendState
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult

class UgcSearchLoadStateHandler(
    private val fragment: UgcSearchResultFragment
) : Function1<Pair<RecommendState, List<SearchRelativeUgcGameResult.RelativeUgcGame>?>, Unit> {
    override fun invoke(result: Pair<RecommendState, List<SearchRelativeUgcGameResult.RelativeUgcGame>?>) {
        val (state, list) = result
        when (state.status) {
            LoadType.Loading -> fragment.binding.loadingView.showLoading(true)
            LoadType.Refresh,
            LoadType.RefreshEnd -> {
                fragment.adapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle, list, true)

                // An empty refresh with no message counts as no data. A message plus a working
                // network shows the failed view, and a message without a network shows the
                // no-network view.
                if (list.isNullOrEmpty()) {
                    if (state.message.isNullOrEmpty()) {
                        fragment.binding.loadingView.run {
                            showEmpty(context.getString(R.string.no_data), "")
                        }
                    } else if (AppContext.isNetworkAvailable()) {
                        fragment.binding.loadingView
                            .showLoadingFailed()
                    } else {
                        fragment.binding.loadingView
                            .showNoNetwork()
                    }
                } else {
                    fragment.binding.loadingView
                        .hide()
                    // RefreshEnd means the first page is also the last, so load-more is ended at
                    // once. A plain Refresh reloads the placeholder instead.
                    if (state.status == LoadType.RefreshEnd) {
                        fragment.adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        fragment.adapter.reloadPlaceholder()
                    }
                }
            }

            // A page was appended, so load-more is reset and can fire again for the next page.
            LoadType.LoadMore -> {
                fragment.adapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle, list)
                fragment.adapter.loadMoreModule.loadMoreComplete()
                fragment.binding.loadingView
                    .hide()
            }

            LoadType.End -> {
                fragment.adapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle, list)
                fragment.adapter.loadMoreModule.loadMoreEnd(false)
                fragment.binding.loadingView
                    .hide()
            }

            // No list is submitted, so the rows already shown stay and only the load-more footer
            // shows the failure.
            LoadType.Fail -> {
                fragment.adapter.loadMoreModule.loadMoreFail()
                fragment.binding.loadingView
                    .hide()
            }

            // The list is replaced without touching the loading view or the load-more state.
            LoadType.Update -> {
                state.message
                fragment.adapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = list,
                )
            }

            else -> fragment.binding.loadingView.hide()
        }
    }
}
