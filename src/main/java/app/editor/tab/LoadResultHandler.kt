/*
 * Applies a recommendation load result to the square fragment's feed adapter. It hides the loading
 * view at once, then waits for the view lifecycle to reach at least CREATED. It then picks the
 * adapter and load-more calls from the result's status.
 */
package app.editor.tab

import androidx.lifecycle.lifecycleScope
import logging.Logger2
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.MultiTsGameResult

class LoadResultHandler(
    private val fragment: EditorSquareFragment
) : (Pair<RecommendState, List<MultiTsGameResult>?>) -> Unit {
    /**
     * The pair holds the load state first and the possibly null list of results second.
     */
    override fun invoke(pair: Pair<RecommendState, List<MultiTsGameResult>?>) {
        val source = pair.first
        val list = pair.second
        fragment.binding.loadingView.hide()
        // Because the work runs in the view lifecycle scope, it is cancelled if the fragment's
        // view is destroyed before it runs or finishes.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            when (source.status) {
                LoadType.RefreshEnd -> {
                    // A null or empty refresh result forces a full adapter redraw before the
                    // submit.
                    if (list.isNullOrEmpty()) {
                        fragment.feedAdapter.notifyDataSetChanged()
                    }
                    fragment.feedAdapter.submitDataAndAwait(list, true)
                    // RefreshEnd means the refresh already returned everything, so load-more is
                    // closed right away.
                    fragment.feedAdapter.loadMoreModule.loadMoreEnd(false)
                }
                LoadType.Refresh -> {
                    if (list.isNullOrEmpty()) {
                        fragment.feedAdapter.notifyDataSetChanged()
                    }
                    // The block passed here reports every pending analytics item and then clears
                    // the pending set, so items counted before the refresh are not carried into
                    // the new list.
                    fragment.feedAdapter.submitDataAndAwait(list, true) {
                        fragment.analyticHelper?.apply {
                            Logger2.d("checkcheck_rec, 刷新列表")
                            this.reportAll()
                            Logger2.d("checkcheck_rec, 清空集合")
                            this.pendingItems.clear()
                        }
                    }
                    fragment.feedAdapter.reloadPlaceholder()
                }
                // LoadMore and End both submit the list; only End then stops further paging.
                LoadType.LoadMore -> {
                    fragment.feedAdapter.submitDataAndAwait(list)
                    fragment.feedAdapter.loadMoreModule.loadMoreComplete()
                }
                LoadType.End -> {
                    fragment.feedAdapter.submitDataAndAwait(list)
                    fragment.feedAdapter.loadMoreModule.loadMoreEnd(false)
                }
                LoadType.Update -> {
                    fragment.feedAdapter.submitDataAndAwait(list)
                }
                // Fail leaves the current data alone and only flags the load-more footer as
                // failed. Any other status does nothing.
                LoadType.Fail -> {
                    fragment.feedAdapter.loadMoreModule.loadMoreFail()
                }
                else -> {
                }
            }
        }
    }
}
