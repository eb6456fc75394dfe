/*
 * Applies each template-list load result to the create fragment's views and template adapter.
 * Every call first stops the pull-to-refresh and hides the loading view, then branches on the
 * status. A refresh replaces the list. The first non-empty refresh after the build-guide flag is
 * set clears that flag and schedules the guide. Other statuses submit without the refresh flag or
 * only update the load-more footer.
 */
package editor.create

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.ui.editor.create.EditorCreateFragment

/**
 * 加载状态变化处理 lambda
 *
 * 处理模板列表的刷新、加载更多、错误等状态
 */
class EditorCreateLoadStateHandler(
    private val fragment: EditorCreateFragment,
) : (Pair<RecommendState, List<EditorTemplate>?>) -> Unit {

    override fun invoke(value: Pair<RecommendState, List<EditorTemplate>?>) {
        // These run for every status, including Fail and unmatched ones, so no spinner is left
        // showing after any result.
        fragment.binding.refreshLayout.finishRefresh()
        fragment.binding.loadingView.hide()
        val (first, second) = value
        when (first.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                // Only the refresh statuses pass true as the third argument. The list is submitted
                // even when it is null or empty.
                fragment.templateAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, second, true)
                if (!second.isNullOrEmpty()) {
                    // RefreshEnd means no further pages, so the footer shows its end state at
                    // once. A plain Refresh reloads the placeholder instead.
                    if (first.status == LoadType.RefreshEnd) {
                        fragment.templateAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        fragment.templateAdapter.reloadPlaceholder()
                    }

                    val ts = fragment.viewModel.metaKv.tsKV
                    val showBuildGuide = ts.showBuildGuide
                    // The flag is cleared before the list check. The guide is therefore tried at
                    // most once per flag set: with the flag true and an empty listState list, the
                    // flag still becomes false and nothing is shown.
                    fragment.viewModel.metaKv.tsKV.showBuildGuide = false
                    if (showBuildGuide) {
                        val listData = fragment.viewModel.listState.value?.second
                        if (!listData.isNullOrEmpty()) {
                            EventTracker.trackWithPairs(
                                EventCatalog.EDITOR_CREATE_TYPE_SHOW,
                                "type" to "1"
                            )
                            // launchWhenResumed defers ShowGuideJob until the view lifecycle is
                            // resumed.
                            fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed(ShowGuideJob(fragment))
                        }
                    }
                }
            }

            LoadType.LoadMore -> {
                fragment.templateAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, second)
                fragment.templateAdapter.loadMoreModule.loadMoreComplete()
            }

            LoadType.End -> {
                fragment.templateAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, second)
                fragment.templateAdapter.loadMoreModule.loadMoreEnd(false)
            }

            LoadType.Fail -> {
                // A failed page leaves the items already submitted in place and only marks the
                // footer.
                fragment.templateAdapter.loadMoreModule.loadMoreFail()
            }

            LoadType.Update -> {
                first.message
                fragment.templateAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, second)
            }

            else -> {}
        }
    }
}
