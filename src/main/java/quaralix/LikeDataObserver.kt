/*
 * Renders each (state, list) pair from the view model onto the fragment's adapter, loading view
 * and load-more module. The work runs in the view lifecycle scope through launchWhenCreated, so it
 * waits until the view exists and can suspend while submitDataAndAwait finishes. Each status
 * decides what is submitted and whether the loading view shows a spinner, an empty message or a
 * failure view, or is hidden. End and RefreshEnd turn load-more off, LoadMore completes it and
 * Fail marks it failed.
 */
package quaralix

import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.ui.editor.like.QuaraLixFragment
import com.meta.box.ui.view.LoadingView
import app.result.RecommendState

class LikeDataObserver(private val fragment: QuaraLixFragment) : (Pair<RecommendState, List<UgcGameInfo.Games>?>) -> Unit {
    override fun invoke(pair: Pair<RecommendState, List<UgcGameInfo.Games>?>) {
        val (recommendState, list) = pair
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            when (recommendState.status) {
                LoadType.Loading -> {
                    // The spinner shows only when the adapter is empty, because loadData posts
                    // Loading together with the previous list, so rows already shown stay visible.
                    if (fragment.adapter.data.isEmpty()) {
                        fragment.binding.loadingView.showLoading(true)
                    }
                }

                LoadType.Refresh -> {
                    fragment.adapter.submitDataAndAwait(list, true)
                    fragment.adapter.reloadPlaceholder()
                    fragment.binding.loadingView.hide()
                }

                LoadType.LoadMore -> {
                    fragment.adapter.submitDataAndAwait(list)
                    fragment.binding.loadingView.hide()
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                }

                LoadType.End -> {
                    fragment.adapter.submitDataAndAwait(list)
                    // This checks the adapter after submission rather than the incoming list, so a
                    // last page that adds nothing to an empty list still shows the empty message.
                    if (fragment.adapter.data.isEmpty()) {
                        fragment.binding.loadingView.showMessage(fragment.getString(R.string.empty_desc_no_like))
                    } else {
                        fragment.binding.loadingView.hide()
                    }
                    fragment.adapter.loadMoreModule.isEnableLoadMore = false
                }

                LoadType.RefreshEnd -> {
                    fragment.adapter.submitDataAndAwait(list, true)
                    fragment.adapter.loadMoreModule.isEnableLoadMore = false
                    // Unlike End, this checks the incoming list: a null or empty refresh result
                    // shows the empty message.
                    if (list.isNullOrEmpty()) {
                        fragment.binding.loadingView.showMessage(fragment.getString(R.string.empty_desc_no_like))
                    } else {
                        fragment.binding.loadingView.hide()
                    }
                }

                LoadType.Fail -> {
                    // When a page fails, rows already shown are kept and only the loader is
                    // hidden; the full failure view appears only with nothing to show.
                    if (fragment.adapter.data.isNotEmpty()) {
                        fragment.binding.loadingView.hide()
                    } else {
                        LoadingView.showLoadingFailed(fragment.binding.loadingView)
                    }
                    fragment.adapter.loadMoreModule.loadMoreFail()
                }

                else -> {
                    // Any status not matched above just hides the loading view.
                    fragment.binding.loadingView.hide()
                }
            }
        }
    }

}
