/*
 * Applies each recommend-list load result to the home screen. It ends the pull refresh and drops
 * the nearby card when location permission is missing. It then submits the cards and sets the
 * loading view and load-more footer according to the load status.
 */
package choice

import com.meta.box.ui.view.LoadingView

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceCardInfo
import app.ui.base.BaseProviderMultiDiffAdapter
import app.result.RecommendState
import app.util6.AppContext

/**
 * 列表加载状态的观察者。
 */
class ListLoadStateHandler(private val fragment: ChoiceHomeFragment) : Function1<Pair<RecommendState, List<ChoiceCardInfo>?>, Unit> {
    override fun invoke(pair: Pair<RecommendState, List<ChoiceCardInfo>?>) {
        // 完成下拉刷新
        fragment.binding.refreshLayout.finishRefresh()
        val (state, infoList) = pair
        // A null list becomes a new empty list; otherwise the cast keeps the same list object,
        // which the removal below changes.
        val okInfoList = (infoList as MutableList<ChoiceCardInfo>?) ?: mutableListOf()
        // 当前没有定位权限,则去掉附近的人卡片
        if (!fragment.hasLocationPermission()) {
            var needRemoveIdx = -1
            val iterator = okInfoList.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                // A card matches when its id is 73 or its name equals the nearby text. After the
                // scan, needRemoveIdx holds the last match's index, so with matches at 2 and 5
                // only index 5 is removed.
                if (it.cardId != 73 &&
                    it.cardName != fragment.getString(R.string.choice_play_nearby)
                ) {
                    continue
                }
                needRemoveIdx = okInfoList.indexOf(it)
            }
            if (needRemoveIdx >= 0) {
                okInfoList.removeAt(needRemoveIdx)
            }
        } else {
            // Tracked on every emission while permission is granted, whether or not the list holds
            // a nearby card.
            EventTracker.trackEvent(EventCatalog.nearbyCardShow)
        }
        // 处理各个状态消息
        when (state.status) {
            LoadType.Refresh,
            LoadType.RefreshEnd -> {
                // Both refresh states submit with isReset = true before choosing which view to
                // show.
                BaseProviderMultiDiffAdapter.submitDataScoped(fragment.choiceHomeAdapter, fragment.viewLifecycleOwner.lifecycle, okInfoList, isReset = true)
                // An empty list with a message shows the failure or no-network view, chosen by
                // current connectivity. This happens only while isEmptyState is true.
                if (okInfoList.isEmpty() && !state.message.isNullOrEmpty()) {
                    // 列表为空且有错误信息时，按网络状态显示对应的提示
                    if (fragment.viewModel.isEmptyState()) {
                        if (AppContext.isNetworkAvailable()) {
                            LoadingView.showLoadingFailed(fragment.binding.loadingView)
                        } else {
                            fragment.binding.loadingView.showNoNetwork()
                        }
                    }
                } else if (okInfoList.isEmpty()) {
                    // 空推荐列表视为空视图
                    if (fragment.viewModel.isEmptyState()) {
                        fragment.binding.loadingView.showMessage(fragment.getString(R.string.no_data))
                    }
                } else {
                    fragment.binding.loadingView.hide()
                    val load = fragment.choiceHomeAdapter.loadMoreModule
                    // RefreshEnd marks load more as ended; plain Refresh switches it off and on
                    // again, leaving it enabled.
                    if (state.status == LoadType.RefreshEnd) {
                        load.loadMoreEnd(false)
                    } else {
                        load.isEnableLoadMore = false
                        load.isEnableLoadMore = true
                    }
                }
            }

            // LoadMore and End submit without isReset. LoadMore then completes the load-more
            // footer, and End marks it ended.
            LoadType.LoadMore -> {
                BaseProviderMultiDiffAdapter.submitDataScoped(fragment.choiceHomeAdapter, fragment.viewLifecycleOwner.lifecycle, okInfoList)
                fragment.choiceHomeAdapter.loadMoreModule.loadMoreComplete()
                fragment.binding.loadingView.hide()
            }

            LoadType.End -> {
                BaseProviderMultiDiffAdapter.submitDataScoped(fragment.choiceHomeAdapter, fragment.viewLifecycleOwner.lifecycle, okInfoList)
                fragment.choiceHomeAdapter.loadMoreModule.loadMoreEnd(false)
                fragment.binding.loadingView.hide()
            }

            // Fail submits nothing, leaving the adapter's data untouched, and only marks load more
            // as failed.
            LoadType.Fail -> {
                fragment.choiceHomeAdapter.loadMoreModule.loadMoreFail()
                fragment.binding.loadingView.hide()
            }

            // Update hides the loading view before submitting, unlike the paging states.
            LoadType.Update -> {
                fragment.binding.loadingView.hide()
                BaseProviderMultiDiffAdapter.submitDataScoped(fragment.choiceHomeAdapter, fragment.viewLifecycleOwner.lifecycle, okInfoList)
            }

            else -> {
                fragment.binding.loadingView.hide()
            }
        }
    }
}
