/*
 * Applies a (state, list) result from the recommend view model to the feed screen. Each result
 * runs in a coroutine on the view lifecycle scope. The coroutine ends the refresh spinner, drops
 * states already applied, and filters out weixin items when a certain package is missing. It then
 * prepares items through the view model and submits the list to homeAdapter. Once submission
 * completes, it updates the loading view and load-more footer and marks the state used. The isUsed
 * flag on RecommendState is what stops the same result being applied twice.
 */
package app.recommend

import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.ui.recommend.RecommendFragment
import app.result.RecommendState
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.ui.view.LoadingView

class RecommendDataObserver(private val fragment: RecommendFragment) :
    (Pair<RecommendState, MutableList<RecommendGameInfo>?>) -> Unit {

    override fun invoke(pair: Pair<RecommendState, MutableList<RecommendGameInfo>?>) {
        // 如果View被销毁了的话就不接受监听了
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            fragment.binding.refresh.finishRefresh()
            val state = pair.first
            val list = pair.second
            // isUsed is set only inside the submit callbacks, so a state delivered again after it
            // was applied is skipped here.
            if (state.isUsed) return@launchWhenCreated
            // 支持微信游戏类型卡片，如果没有增加微信类型游戏，对现有数据进行过滤再显示
            val context = fragment.requireContext()
            // getPackageInfo throws when the package is not installed, and any throwable is
            // treated as not installed.
            val packageInfo = try {
                context.packageManager
                    .getPackageInfo("com.tencent.mm", 0)
            } catch (t: Throwable) {
                null
            }
            if (packageInfo == null) {
                // Filtering changes, in place, the same list that is submitted below.
                list?.removeAll { it.type == "weixin" }
            }

            when (state.status) {
                LoadType.Refresh -> {
                    list?.forEachIndexed { i, item ->
                        fragment.activity?.let {
                            // prepareItem needs the activity, so items stay unprepared when the
                            // fragment is detached.
                            fragment.recommendViewModel.prepareItem(it, i, item)
                        }
                    }
                    fragment.homeAdapter.submitDataAndAwait(list, true) {
                        fragment.binding.lv.hide()
                        fragment.binding.refresh.finishRefresh()
                        // 清除所有展示记录
                        fragment.analyticsObserver?.run {
                            this.reportAllShowTimes()

                            this.showingItems.clear()
                            this.packageExtras.clear()
                            this.analyticsExtras.clear()
                        }

                        fragment.homeAdapter.reloadPlaceholder()
                        state.isUsed = true
                    }
                }
                LoadType.End -> {
                    list?.forEachIndexed { i, item ->
                        fragment.activity?.let {
                            fragment.recommendViewModel.prepareItem(it, i, item)
                        }
                    }

                    fragment.homeAdapter
                        .submitDataAndAwait(
                            list
                        ) {
                            fragment.binding.lv.hide()
                            fragment.binding.refresh.finishRefresh()
                            // Passing false keeps the load-more end footer visible rather than
                            // hiding it.
                            fragment.homeAdapter.loadMoreModule.loadMoreEnd(false)
                            state.isUsed = true
                        }
                }
                LoadType.Fail -> {
                    if (AppContext.isNetworkAvailable()) {
                        LoadingView.showLoadingFailed(fragment.binding.lv)
                        ToastUtil2.showToastIfNotEmpty(state.message)
                    } else {
                        fragment.binding.lv.showNoNetwork()
                        ToastUtil2.showToast(R.string.net_unavailable)
                    }
                    // The load-more footer shows failure whether or not the network is up.
                    fragment.homeAdapter.loadMoreModule.loadMoreFail()
                }
                LoadType.Update -> {
                    // Unlike Refresh, End and LoadMore, this path submits without calling
                    // prepareItem.
                    fragment.homeAdapter
                        .submitDataAndAwait(
                            list
                        ) {
                            fragment.binding.lv.hide()
                            fragment.binding.refresh.finishRefresh()
                            fragment.homeAdapter.loadMoreModule.loadMoreEnd(false)
                            state.isUsed = true
                        }
                }
                LoadType.LoadMore -> {
                    list?.forEachIndexed { i, item ->
                        fragment.activity?.let {
                            fragment.recommendViewModel.prepareItem(it, i, item)
                        }
                    }

                    fragment.homeAdapter
                        .submitDataAndAwait(
                            list
                        ) {
                            // Only the load-more footer completes here; the loading view and the
                            // refresh layout are left as they are.
                            fragment.homeAdapter.loadMoreModule.loadMoreComplete()
                            state.isUsed = true
                        }
                }
                // Loading and RefreshEnd change nothing here.
                else -> {}
            }
        }
    }
}
