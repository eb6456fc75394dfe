package app.editor.tab

import androidx.core.view.isVisible
import app.result.RecommendState
import com.meta.box.data.base.LoadType

class ListLoadStateHandler(private val fragment: EditorSquareFragment) : (Pair2<RecommendState, List<*>?>) -> Unit {
    override fun invoke(uiState: Pair2<RecommendState, List<*>?>) {
        val recentPlayList = uiState.second
        val isListCollEmpty = recentPlayList.isNullOrEmpty()
        val shouldShowRoleList = !isListCollEmpty
        // The recent play section hides whenever the list is null or empty, whatever the load
        // type.
        fragment.recentPlayBinding?.root?.isVisible = shouldShowRoleList
        when (uiState.first.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                fragment.recentAdapter.submitWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle, uiState.second, true
                )
                // Load-more state changes only for a non-empty refresh: RefreshEnd marks no more
                // pages, and Refresh restores the placeholder.
                if (!recentPlayList.isNullOrEmpty()) {
                    if (uiState.first.status == LoadType.RefreshEnd) {
                        fragment.recentAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        fragment.recentAdapter.reloadPlaceholder()
                    }
                }
            }

            LoadType.LoadMore -> {
                fragment.recentAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, uiState.second)
                fragment.recentAdapter.loadMoreModule.loadMoreComplete()
            }

            // End still submits the last page before marking that no more data follows.
            LoadType.End -> {
                fragment.recentAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, uiState.second)
                fragment.recentAdapter.loadMoreModule.loadMoreEnd(false)
            }

            // Fail keeps the current items and only flags the load-more failure.
            LoadType.Fail -> fragment.recentAdapter.loadMoreModule.loadMoreFail()
            LoadType.Update -> {
                if (uiState.second.isNullOrEmpty()) {
                    // 主动使页面变成空状态
                    fragment.recentAdapter.submitWithLifecycle(
                        fragment.viewLifecycleOwner.lifecycle, uiState.second, true
                    )

                } else {
                    fragment.recentAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, uiState.second)
                }
            }

            else -> {}
        }
    }
}
