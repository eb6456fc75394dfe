/*
 * Turns each loaded (state, list) pair from GamesFeedViewModel.resultLiveData into updates of the
 * fragment's list, loading view and load-more footer. Each invocation launches a coroutine on the
 * fragment's view lifecycle, skips states already marked used, drops items of type "weixin" when a
 * hard-coded package is not installed, then dispatches on the load status to one handler. The
 * handlers that submit data set isUsed only inside the callback, after the adapter has applied the
 * list. For example, fetchRecommendGames posts End for a non-empty list and Refresh for an empty
 * one.
 */
package floatingball.exit.games

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.ui.floatingball.exit.FloatingGamesFragment
import com.meta.box.util.extension.gone
import app.result.RecommendState
import app.util6.AppContext
import app.util6.ToastUtil2
import timber.log.Timber

/**
 * 加载结果观察者
 *
 * 监听推荐游戏列表的加载状态变化，处理各种加载状态：
 * - Refresh：刷新
 * - LoadMore：加载更多
 * - Update：数据更新
 * - Fail：加载失败
 * - End：加载结束
 *
 * @param fragment 父 Fragment，用于访问视图和 Adapter
 */
internal class LoadResultObserver(
    private val fragment: FloatingGamesFragment
) : (Pair<RecommendState, MutableList<RecommendGameInfo>?>) -> Unit {

    override fun invoke(result: Pair<RecommendState, MutableList<RecommendGameInfo>?>) {
        // The block runs only while the view lifecycle is at least CREATED and is suspended
        // otherwise. The refresh indicator is stopped first, whatever the status turns out to be.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            Timber.d("launchWhenCreated")
            fragment.binding.refresh.finishRefresh()
            Timber.d("loadComplete")

            val homeStatus = result.first
            var homeItems = result.second
            Timber.d("loadComplete homeStatus=${homeStatus.status} ${homeStatus.isUsed}")

            // A state that is posted or delivered again keeps its isUsed flag, so its list is not
            // submitted a second time.
            if (homeStatus.isUsed) return@launchWhenCreated

            // 检测微信安装状态
            val context = fragment.requireContext()
            // If getPackageInfo throws, for example because the package is missing, the result is
            // null. The "weixin" items are then removed in place from the posted list itself,
            // through its iterator.
            val wxInstalled = try {
                context.packageManager.getPackageInfo("com.tencent.mm", 0)
            } catch (e: Throwable) {
                null
            }
            if (wxInstalled == null) {
                homeItems?.let { items ->
                    val iterator = items.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.type == "weixin") iterator.remove()
                    }
                }
            }

            Timber.d("homeStatus.status ${homeStatus.status}")
            // Any status not listed here is ignored.
            when (homeStatus.status) {
                LoadType.Refresh -> handleRefresh(homeItems, homeStatus)
                LoadType.LoadMore -> handleLoadMore(homeItems, homeStatus)
                LoadType.Update -> handleUpdate(homeItems, homeStatus)
                LoadType.End -> handleEnd(homeItems, homeStatus)
                LoadType.Fail -> handleFail(homeStatus)
                else -> {}
            }
        }
    }

    private suspend fun handleRefresh(
        homeItems: List<RecommendGameInfo>?,
        homeStatus: RecommendState
    ) {
        Timber.d("Refresh submitData")
        // After the list is applied, the loading view is hidden, pending show reports are sent and
        // the three exposure maps are emptied, so exposure tracking starts fresh for the new list.
        fragment.adapter.submitDataAndAwait(homeItems, true) {
            fragment.binding.loadingView.gone(true)
            fragment.binding.refresh.finishRefresh()
            fragment.analyticsObserver?.run {
                reportPendingShows()
                exposureMaps.clear()
                tempMaps.clear()
                packageExtrasMaps.clear()
            }
            fragment.adapter.reloadPlaceholder()
            homeStatus.isUsed = true
        }
    }

    private suspend fun handleLoadMore(
        homeItems: List<RecommendGameInfo>?,
        homeStatus: RecommendState
    ) {
        Timber.d("Refresh LoadMore")
        // Only the load-more footer is completed; the loading view is left as it is.
        fragment.adapter.submitDataAndAwait(homeItems) {
            fragment.adapter.loadMoreModule.loadMoreComplete()
            homeStatus.isUsed = true
        }
    }

    private suspend fun handleUpdate(
        homeItems: List<RecommendGameInfo>?,
        homeStatus: RecommendState
    ) {
        Timber.d("Refresh Update")
        fragment.adapter.submitDataAndAwait(homeItems) {
            homeStatus.isUsed = true
            if (homeStatus.message == "feed_update_position") {
                // One is added when the adapter has a header. With updateSize 4 and a header, row
                // 5 is redrawn.
                val targetPosition = homeStatus.updateSize + if (fragment.adapter.hasHeaderLayout()) 1 else 0
                val headerCount = if (fragment.adapter.hasHeaderLayout()) 1 else 0
                Timber.i("updateSize: $targetPosition, headerLayoutCount:$headerCount ${homeStatus.info?.displayName}")
                fragment.adapter.notifyItemChanged(targetPosition)
            } else if (homeStatus.message == "feed_delete_ad_item") {
                val lm = fragment.binding.rvGames.layoutManager
                val lastVisibleItemPosition =
                    if (lm is GridLayoutManager) lm.findLastVisibleItemPosition() else -1
                // Only a grid layout gives a position; any other layout yields -1 and nothing is
                // done. With the last visible position at 7 and more than 7 items, the item at 6
                // is reported again through onItemShown.
                if (lastVisibleItemPosition > 0 && lastVisibleItemPosition < fragment.adapter.data.size) {
                    val deletedItem = fragment.adapter.getItemOrNull(lastVisibleItemPosition - 1)
                    Timber.i("feed_delete_ad_item: $lastVisibleItemPosition, ${deletedItem?.displayName}")
                    if (deletedItem != null) {
                        fragment.analyticsObserver?.onItemShown(
                            deletedItem.originPosition,
                            fragment.viewModel.sortPosition,
                            deletedItem,
                            fragment.viewModel.sortOrder
                        )
                    }
                }
            }
        }
    }

    private suspend fun handleEnd(
        homeItems: List<RecommendGameInfo>?,
        homeStatus: RecommendState
    ) {
        Timber.d("Refresh End")
        // The loading view and the refresh indicator are closed, and the footer is switched to its
        // end state.
        fragment.adapter.submitDataAndAwait(homeItems) {
            fragment.binding.loadingView.gone(true)
            fragment.binding.refresh.finishRefresh()
            fragment.adapter.loadMoreModule.loadMoreEnd(false)
            homeStatus.isUsed = true
        }
    }

    private fun handleFail(homeStatus: RecommendState) {
        Timber.d("Refresh Fail")
        // Network availability decides whether the failure view and the state's message are shown,
        // or the no-network view and a fixed string. Load-more is marked failed either way.
        if (AppContext.isNetworkAvailable()) {
            fragment.binding.loadingView.showLoadingFailed()
            ToastUtil2.showToastIfNotEmpty(homeStatus.message)
        } else {
            fragment.binding.loadingView.showNoNetwork()
            ToastUtil2.showToastRes(R.string.net_unavailable)
        }
        fragment.adapter.loadMoreModule.loadMoreFail()
    }
}
