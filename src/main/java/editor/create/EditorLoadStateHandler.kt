/*
 * Applies one (state, items) load result to the creation list adapter and to the header's error
 * and empty views. Each call first ends pull-to-refresh and hides the main loading view, then
 * branches on status.status. Refresh results replace the list and choose between the error view,
 * the empty image and a filled list. LoadMore, End and Fail only adjust the load-more footer.
 * Update resubmits the list and toggles the empty image. A filled refresh also consumes the
 * fragment's pendingFileId, launching a ScaleDraftItemJob for it once the view lifecycle is
 * resumed.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.ui.editor.create.EditorCreateFragment
import com.meta.box.ui.view.LoadingView
import app.util6.AppContext

class EditorLoadStateHandler(val fragment: EditorCreateFragment) : (Pair<RecommendState, List<EditorCreationShowInfo>?>) -> Unit {
    override fun invoke(loadState: Pair<RecommendState, List<EditorCreationShowInfo>?>) {
        val status = loadState.first
        val items = loadState.second
        fragment.creationAdapter.apply {
            // These run before the branch, so every status, including Fail and unlisted ones,
            // stops the refresh spinner and the loading view.
            fragment.binding.refreshLayout.finishRefresh()
            fragment.binding.loadingView.hide()
            when (status.status) {
                LoadType.Refresh, LoadType.RefreshEnd -> {
                    submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, items, true)
                    // The error view needs both no items and a non-empty message; no items without
                    // a message fall to the empty-image branch.
                    if ((items == null || items.isEmpty()) && !status.message.isNullOrEmpty()) {
                        when {
                            // The network check picks the generic failure view when online and the
                            // no-network view when offline.
                            AppContext.isNetworkAvailable() -> LoadingView.showLoadingFailed(fragment.titleHeaderBinding.loadingErrorCreation)
                            else -> fragment.titleHeaderBinding.loadingErrorCreation.showNoNetwork()
                        }
                        fragment.titleHeaderBinding.ivEmpty.visibility = View.GONE
                    } else if (items.isNullOrEmpty()) {
                        // Reached when items are null or empty and the message is null or empty;
                        // the empty-show event is tracked on each such refresh.
                        fragment.titleHeaderBinding.ivEmpty.visibility = View.VISIBLE
                        EventTracker.trackWithPairs(
                            EventCatalog.creationEmptyShow,
                            "type" to "2"
                        )
                        fragment.titleHeaderBinding.loadingErrorCreation.hide()
                    } else {
                        fragment.titleHeaderBinding.loadingErrorCreation.hide()
                        // RefreshEnd closes load-more because no further page follows, while a
                        // plain Refresh calls reloadPlaceholder instead.
                        if (status.status == LoadType.RefreshEnd) {
                            loadMoreModule.loadMoreEnd(false)
                        } else {
                            reloadPlaceholder()
                        }
                        fragment.titleHeaderBinding.ivEmpty.visibility = View.GONE
                        // pendingFileId is used once: the job is queued for the resumed state and
                        // the field is cleared, so later refreshes do not launch it again.
                        fragment.pendingFileId?.apply {
                            fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed(
                                ScaleDraftItemJob(fragment, this)
                            )
                            fragment.pendingFileId = null
                        }
                    }
                }
                LoadType.LoadMore -> {
                    submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, items)
                    loadMoreModule.loadMoreComplete()
                    fragment.titleHeaderBinding.loadingErrorCreation.hide()
                    fragment.titleHeaderBinding.ivEmpty.visibility = View.GONE
                }
                LoadType.End -> {
                    submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, items)
                    loadMoreModule.loadMoreEnd(false)
                    fragment.titleHeaderBinding.loadingErrorCreation.hide()
                    fragment.titleHeaderBinding.ivEmpty.visibility = View.GONE
                }
                // Fail submits nothing, so the items already shown stay, and only the footer
                // reports the failure.
                LoadType.Fail -> {
                    loadMoreModule.loadMoreFail()
                    fragment.titleHeaderBinding.loadingErrorCreation.hide()
                    fragment.titleHeaderBinding.ivEmpty.visibility = View.GONE
                }
                LoadType.Update -> {
                    status.message
                    // Passes true as the flag only when the update carries no items, the same flag
                    // a Refresh passes.
                    submitWithLifecycle(
                        fragment.viewLifecycleOwner.lifecycle,
                        items,
                        items.isNullOrEmpty()
                    )
                    when {
                        items.isNullOrEmpty() -> fragment.titleHeaderBinding.ivEmpty.visibility = View.VISIBLE
                        else -> fragment.titleHeaderBinding.ivEmpty.visibility = View.GONE
                    }
                }
                else -> {
                    // Any other status only hides the error view and the empty image, leaving
                    // adapter data untouched.
                    fragment.titleHeaderBinding.loadingErrorCreation.hide()
                    fragment.titleHeaderBinding.ivEmpty.visibility = View.GONE
                }
            }
        }
    }
}
