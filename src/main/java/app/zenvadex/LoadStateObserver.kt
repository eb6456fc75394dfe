/*
 * Renders a paged cloud-save list from a load state and its data. Every call first ends the
 * pull-to-refresh animation, then the status decides whether the adapter gets new data, which
 * load-more signal is sent and what the loading view shows: failure, no network, empty text, or
 * nothing.
 */
package app.zenvadex

import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.EditorZenvaDex
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment

class LoadStateObserver(
    private val fragment: ZenvaDexSpaceFragment
) : (
        Pair<RecommendState, List<EditorZenvaDex>?>
) -> Unit {

    override fun invoke(pair: Pair<RecommendState, List<EditorZenvaDex>?>) {
        fragment.binding.refreshLayout.finishRefresh()
        val loadState = pair.first
        val data = pair.second
        val dataEmpty = data.isNullOrEmpty()
        when (loadState.status) {
            // Both refresh statuses submit with forceSubmit true, even for a null or empty list.
            LoadType.Refresh, LoadType.RefreshEnd -> {
                fragment.adapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    forceSubmit = true,
                    data = data
                )
                // An empty list with a message is treated as a failed load; the network check
                // picks between the failure and no-network views.
                if (dataEmpty && !loadState.message.isNullOrEmpty()) {
                    if (AppContext.isNetworkAvailable()) {
                        fragment.binding.listLoading.showLoadingFailed()
                    } else {
                        fragment.binding.listLoading.showNoNetwork()
                    }
                } else if (dataEmpty) {
                    fragment.binding.listLoading.showMessage(
                        fragment.getString(R.string.empty_cloud_save)
                    )
                } else {
                    fragment.binding.listLoading.hide()
                    // RefreshEnd closes load-more right after the refresh; plain Refresh calls
                    // reloadPlaceholder instead.
                    if (loadState.status == LoadType.RefreshEnd) {
                        fragment.adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        fragment.adapter.reloadPlaceholder()
                    }
                }
            }
            // LoadMore and End both submit without forcing; End also closes load-more, while
            // LoadMore only marks the current page complete.
            LoadType.LoadMore -> {
                fragment.adapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    forceSubmit = false,
                    data = data
                )
                fragment.adapter.loadMoreModule.loadMoreComplete()
                fragment.binding.listLoading.hide()
            }
            LoadType.End -> {
                fragment.adapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    forceSubmit = false,
                    data = data
                )
                fragment.adapter.loadMoreModule.loadMoreEnd(false)
                fragment.binding.listLoading.hide()
            }
            // A failed page submits no data here; load-more shows its failure state and the
            // loading view is hidden.
            LoadType.Fail -> {
                fragment.adapter.loadMoreModule.loadMoreFail()
                fragment.binding.listLoading.hide()
            }
            // Update forces the submit only when the list is empty, and then also shows the empty
            // text.
            LoadType.Update -> {
                if (dataEmpty) {
                    fragment.adapter.submitWithLifecycle(
                        lifecycle = fragment.viewLifecycleOwner.lifecycle,
                        forceSubmit = true,
                        data = data
                    )
                    fragment.binding.listLoading.showMessage(
                        fragment.getString(R.string.empty_cloud_save)
                    )
                } else {
                    fragment.adapter.submitWithLifecycle(
                        lifecycle = fragment.viewLifecycleOwner.lifecycle,
                        forceSubmit = false,
                        data = data
                    )
                }
            }
            else -> fragment.binding.listLoading.hide()
        }
    }

}
