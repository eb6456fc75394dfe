/*
 * Applies each "my creations" load result to the creation adapter, the loading view and ivEmpty. A
 * refresh replaces the list and chooses one of three outcomes: an error page, an animated empty
 * image with an event, or the list with its load-more footer. A non-empty refresh also scrolls to
 * any path pending on the fragment once resumed, then clears it. The other statuses submit the
 * list or mark the footer, and most of them show ivEmpty.
 */
package editor.create

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone

/**
 * 空状态处理 lambda
 *
 * 处理我的创作列表的刷新、加载更多、错误等状态
 */
class EmptyStateHandler(
    private val fragment: EditorCreateMineFragment,
) : (Pair<RecommendState, List<EditorCreationShowInfo>?>) -> Unit {

    override fun invoke(value: Pair<RecommendState, List<EditorCreationShowInfo>?>) {
        fragment.binding.refreshLayout.finishRefresh()
        fragment.binding.loadingView.hide()
        val (first, list) = value
        // A null list counts as empty.
        val isEmpty = list.isNullOrEmpty()
        val adapter = fragment.creationAdapter
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        when (first.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                adapter.submitWithLifecycle(lifecycle, list, true)
                val msg = first.message
                // An empty list with a message is treated as an error, and an empty list without
                // one as a genuinely empty collection. For example, Refresh with no items, a
                // message and no network shows the no-network view with ivEmpty visible.
                if (isEmpty && !msg.isNullOrEmpty()) {
                    when {
                        !AppContext.isNetworkAvailable() -> fragment.binding.loadingView.showNoNetwork()
                        else -> LoadingView.showLoadingFailed(fragment.binding.loadingView)
                    }
                    fragment.binding.ivEmpty.setVisibleOrGone(true)
                } else if (isEmpty) {
                    fragment.binding.ivEmpty.setVisibilityAnimatedPartial()
                    EventTracker.trackWithPairs(
                        EventCatalog.EDITOR_CREATE_TYPE_SHOW,
                        "type" to "2"
                    )
                    fragment.binding.loadingView.hide()
                } else {
                    fragment.binding.loadingView.hide()
                    if (first.status == LoadType.RefreshEnd) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        adapter.reloadPlaceholder()
                    }

                    fragment.binding.ivEmpty.setVisibleOrGone(false)
                    // The field is read into a local because it is cleared below before the job
                    // runs, so the job gets the captured value.
                    val pendingPath = fragment.pendingPath
                    if (pendingPath != null) {
                        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            ScrollAndScaleByFileIdJob(fragment, pendingPath).run()
                        }
                        // Cleared right after scheduling, so only the first non-empty refresh uses
                        // the path.
                        fragment.pendingPath = null
                    }
                }
            }

            LoadType.LoadMore -> {
                adapter.submitWithLifecycle(lifecycle, list)
                adapter.loadMoreModule.loadMoreComplete()
                fragment.binding.loadingView.hide()
                // LoadMore, End, Fail and unmatched statuses all make ivEmpty visible whatever the
                // list holds.
                fragment.binding.ivEmpty.setVisibleOrGone(true)
            }

            LoadType.End -> {
                adapter.submitWithLifecycle(lifecycle, list)
                adapter.loadMoreModule.loadMoreEnd(false)
                fragment.binding.loadingView.hide()
                fragment.binding.ivEmpty.setVisibleOrGone(true)
            }

            LoadType.Fail -> {
                adapter.loadMoreModule.loadMoreFail()
                fragment.binding.loadingView.hide()
                fragment.binding.ivEmpty.setVisibleOrGone(true)
            }

            LoadType.Update -> {
                // Update passes isEmpty as the third argument, and ivEmpty's animated visibility
                // follows the same flag.
                adapter.submitWithLifecycle(lifecycle, list, isEmpty)
                fragment.binding.ivEmpty.setVisibilityAnimatedPartial(isEmpty)
            }

            else -> {
                fragment.binding.loadingView.hide()
                fragment.binding.ivEmpty.setVisibleOrGone(true)
            }
        }
    }
}
