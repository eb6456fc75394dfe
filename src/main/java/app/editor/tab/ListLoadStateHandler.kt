/*
 * Applies recent-play list states to the fragment's adapter. The section root is visible only when
 * the list is non-empty. The load status then decides how the list is submitted and how the
 * load-more footer ends. Statuses that are not listed change only the visibility.
 */
package app.editor.tab

import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import androidx.core.view.isVisible
import app.result.RecommendState
import com.meta.box.data.base.LoadType

class ListLoadStateHandler(private val fragment: EditorSquareFragment) : (Pair<RecommendState, List<UgcRecentPlayInfo>?>) -> Unit {
    override fun invoke(uiState: Pair<RecommendState, List<UgcRecentPlayInfo>?>) {
        val recentPlayList = uiState.second
        val isListCollEmpty = recentPlayList.isNullOrEmpty()
        val shouldShowRoleList = !isListCollEmpty
        // Visibility is set before the status switch, so even a Fail state updates it from the
        // list in the pair.
        fragment.recentPlayBinding?.root?.isVisible = shouldShowRoleList
        when (uiState.first.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                fragment.recentPlayAdapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle, uiState.second, true
                )
                // After a refresh that has items, RefreshEnd marks that nothing more will load,
                // while a plain Refresh calls reloadPlaceholder. An empty refresh does neither.
                if (!recentPlayList.isNullOrEmpty()) {
                    if (uiState.first.status == LoadType.RefreshEnd) {
                        fragment.recentPlayAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        fragment.recentPlayAdapter.reloadPlaceholder()
                    }
                }
            }

            LoadType.LoadMore -> {
                fragment.recentPlayAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, uiState.second)
                fragment.recentPlayAdapter.loadMoreModule.loadMoreComplete()
            }

            LoadType.End -> {
                fragment.recentPlayAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, uiState.second)
                fragment.recentPlayAdapter.loadMoreModule.loadMoreEnd(false)
            }

            // A failure keeps the current items and only flags the load-more footer.
            LoadType.Fail -> fragment.recentPlayAdapter.loadMoreModule.loadMoreFail()
            LoadType.Update -> {
                // An empty or null update goes through the same submit call as a refresh, with the
                // third argument true. A non-empty update is submitted without it, and neither
                // case touches the footer.
                if (uiState.second.isNullOrEmpty()) {
                    // 主动使页面变成空状态
                    fragment.recentPlayAdapter.submitWithLifecycle(
                        fragment.viewLifecycleOwner.lifecycle, uiState.second, true
                    )

                } else {
                    fragment.recentPlayAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, uiState.second)
                }
            }

            else -> {}
        }
    }
}
