/*
 * Applies one search-history load result to GameCategorySearchEmptyFragment. Depending on the load
 * type, it submits the list to the adapter, updates the adapter's load-more state, or toggles
 * which of the history title, list and empty layout are visible. Whenever they are toggled, the
 * title and list move together and the empty layout takes the opposite state. It suspends while
 * submitDataAndAwait runs, so it must be called from a coroutine, and load types other than the
 * four handled are ignored.
 */
package app.parental

import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.parental.GameManagerSearchHistoryInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.showToastRes

/**
 * searchHistoryUpdate - 根据加载类型更新搜索历史列表
 * 
 * 主要功能：
 * 1. 提交搜索历史数据并更新加载更多状态
 * 2. 切换历史标题、列表和空布局的显示状态
 * 3. 处理网络不可用和未找到游戏的提示
 */
@Suppress("unused")
suspend fun searchHistoryUpdate(
    loadType: LoadType,
    fragment: GameCategorySearchEmptyFragment,
    historyList: List<GameManagerSearchHistoryInfo>?
) {
    when (loadType) {
        LoadType.Refresh -> {
            // Refresh only replaces the data and marks load-more complete; layout visibility and
            // the loading view stay as they are.
            fragment.adapter.submitDataAndAwait(historyList)
            fragment.adapter.loadMoreModule.loadMoreComplete()
        }

        LoadType.LoadMore -> {
            // With the network up, a LoadMore result on an empty adapter shows the empty layout,
            // while one on an adapter that already holds items marks load-more failed.
            if (AppContext.isNetworkAvailable()) {
                if (fragment.adapter.data.isEmpty()) {
                    fragment.binding.historyTitle.setVisibilityAnimatedPartial(visible = false)
                    fragment.binding.recyclerView.setVisibilityAnimatedPartial(visible = false)
                    fragment.binding.layoutEmpty.setVisibilityAnimatedPartial()
                } else {
                    fragment.adapter.loadMoreModule.loadMoreFail()
                }
            } else {
                // Offline, the toast is shown and the empty layout replaces the list even if the
                // adapter already holds items.
                fragment.showToastRes(R.string.net_unavailable)
                fragment.binding.historyTitle.setVisibilityAnimatedPartial(visible = false)
                fragment.binding.recyclerView.setVisibilityAnimatedPartial(visible = false)
                fragment.binding.layoutEmpty.setVisibilityAnimatedPartial()
            }
        }

        LoadType.End -> {
            // A null or empty list shows the empty layout.
            if (historyList.isNullOrEmpty()) {
                fragment.binding.historyTitle.setVisibilityAnimatedPartial(visible = false)
                fragment.binding.recyclerView.setVisibilityAnimatedPartial(visible = false)
                fragment.binding.layoutEmpty.setVisibilityAnimatedPartial()
            } else {
                fragment.binding.historyTitle.setVisibilityAnimatedPartial()
                fragment.binding.recyclerView.setVisibilityAnimatedPartial()
                fragment.binding.layoutEmpty.setVisibilityAnimatedPartial(visible = false)
            }
            // The loading view is hidden and load-more is ended before the list is submitted, so
            // the layout has already switched when the data arrives.
            fragment.binding.loadingView.hide()
            fragment.adapter.loadMoreModule.loadMoreEnd(false)
            fragment.adapter.submitDataAndAwait(historyList)
        }

        LoadType.Fail -> {
            // Fail shows the title and list even when the list is empty, and shows the
            // not_found_game toast only for a null or empty list.
            fragment.binding.historyTitle.setVisibilityAnimatedPartial()
            fragment.binding.recyclerView.setVisibilityAnimatedPartial()
            fragment.binding.layoutEmpty.setVisibilityAnimatedPartial(visible = false)
            fragment.binding.loadingView.hide()
            if (historyList.isNullOrEmpty()) {
                ToastUtil2.showToastRes(R.string.not_found_game)
            }
            fragment.adapter.resetState()
            fragment.adapter.submitDataAndAwait(historyList, true)
        }

        else -> {}
    }
}
