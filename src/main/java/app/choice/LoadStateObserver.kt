/*
 * Turns each load state and its game list into list updates, load-more footer states and the
 * full-page loading, empty or error view. Refresh results replace the list and choose between
 * content, empty and error pages. Later pages, end, failure and silent updates only touch the list
 * and the footer.
 */
package app.choice

import com.meta.box.ui.view.LoadingView

import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.setGone

class LoadStateObserver(private val fragment: SubscribeTabFragment) : Function1<Pair<RecommendState, List<ChoiceGameInfo>?>, Unit> {
    override fun invoke(pair: Pair<RecommendState, List<ChoiceGameInfo>?>) {
        val (state, dataList) = pair
        when (state.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                fragment.adapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    dataList,
                    true,
                    ResumeLoadAction(fragment)
                )
                // An empty refresh that carries a message counts as a failure, unless the view
                // model still holds a non-empty list, in which case the current content stays on
                // screen.
                if (dataList.isNullOrEmpty() && !state.message.isNullOrEmpty()) {
                    if (!fragment.viewModel.listLiveData.value?.second.isNullOrEmpty()) {
                        return
                    }
                    fragment.binding.clParentContent.setGone()
                    // Shows the no-network view when there is no network, otherwise the generic
                    // failure view.
                    if (!AppContext.isNetworkAvailable()) {
                        fragment.binding.loadingView.showNoNetwork()
                    } else {
                        LoadingView.showLoadingFailed(fragment.binding.loadingView)
                    }
                    return
                }
                // An empty refresh without a message shows the no-data text, again only when no
                // earlier list is held.
                if (dataList.isNullOrEmpty()) {
                    if (!fragment.viewModel.listLiveData.value?.second.isNullOrEmpty()) {
                        return
                    }
                    fragment.binding.clParentContent.setGone()
                    fragment.binding.loadingView.showMessage(fragment.getString(R.string.no_data))
                    return
                }
                fragment.showContent()
                // RefreshEnd closes the footer at once, while plain Refresh leaves it ready for
                // another page.
                if (state.status == LoadType.RefreshEnd) {
                    fragment.adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    fragment.adapter.loadMoreReady()
                }
            }
            LoadType.LoadMore -> {
                fragment.showContent()
                fragment.adapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    dataList
                )
                fragment.adapter.loadMoreModule.loadMoreComplete()
            }
            LoadType.End -> {
                fragment.showContent()
                fragment.adapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    dataList
                )
                fragment.adapter.loadMoreModule.loadMoreEnd(false)
            }
            // A failed page leaves the shown list untouched and only switches the footer to its
            // failed state.
            LoadType.Fail -> {
                fragment.showContent()
                fragment.adapter.loadMoreModule.loadMoreFail()
            }
            // Update replaces the list data without changing the loading view or the footer.
            LoadType.Update -> {
                fragment.adapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    dataList
                )
            }
            else -> {}
        }
    }
}
