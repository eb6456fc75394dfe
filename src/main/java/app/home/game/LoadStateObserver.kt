/*
 * Applies each list emission to the fragment. It always ends the pull-to-refresh first, then
 * branches on the status. Refresh statuses submit the list with the extra true flag and handle the
 * empty case. Paging statuses submit the list and set the load-more module's state, Fail keeps the
 * shown list, and Update only resubmits it.
 */
package app.home.game

import app.util6.AppContext
import app.result.RecommendState
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.view.LoadingView

/**
 * 负责处理列表变化观察，包括加载状态、刷新状态、错误显示等
 */
internal class LoadStateObserver(
    private val fragment: HomeTabGameFragment
) : (Pair<RecommendState, List<ChoiceGameInfo>?>) -> Unit {

    override fun invoke(pair: Pair<RecommendState, List<ChoiceGameInfo>?>) {
        // Runs for every emission, whatever its status, so the refresh indicator never stays open
        // after a result arrives.
        fragment.binding.refreshLayout.finishRefresh()
        
        val recommendState = pair.first
        val games = pair.second
        
        val gameAdapter = fragment.adapter
        
        when (recommendState.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                // 刷新完成
                gameAdapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = games,
                    true
                )
                // With no games, an empty message shows the no-data text, while a non-empty
                // message shows load failure when the network is available and the no-network view
                // otherwise.
                if (games.isNullOrEmpty()) {
                    // 空白页提示
                    if (recommendState.message.isNullOrEmpty()) {
                        fragment.binding.loadingView.showMessage(
                            fragment.getString(R.string.no_data)
                        )
                    } else {
                        if (AppContext.isNetworkAvailable()) {
                            LoadingView.showLoadingFailed(fragment.binding.loadingView)
                        } else {
                            fragment.binding.loadingView.showNoNetwork()
                        }
                    }
                } else {
                    // 加载列表成功
                    fragment.binding.loadingView.hide()
                    // RefreshEnd closes load more right after the refresh, while a plain Refresh
                    // calls reloadPlaceholder instead.
                    if (recommendState.status == LoadType.RefreshEnd) {
                        gameAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        gameAdapter.reloadPlaceholder()
                    }
                }
            }
            LoadType.LoadMore -> {
                gameAdapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = games
                )
                gameAdapter.loadMoreModule.loadMoreComplete()
                // 加载完成隐藏 loading
                fragment.binding.loadingView.hide()
            }
            LoadType.End -> {
                gameAdapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = games
                )
                gameAdapter.loadMoreModule.loadMoreEnd(false)
                fragment.binding.loadingView.hide()
            }
            // Nothing is submitted here, so the list already on screen stays, and only the
            // load-more module reports the failure.
            LoadType.Fail -> {
                gameAdapter.loadMoreModule.loadMoreFail()
                fragment.binding.loadingView.hide()
            }
            // Update emissions, such as those posted by ChoiceListUpdater, resubmit the whole list
            // without touching the load-more state.
            LoadType.Update -> {
                fragment.binding.loadingView.hide()
                gameAdapter.submitWithLifecycle(
                    lifecycle = fragment.viewLifecycleOwner.lifecycle,
                    data = games
                )
            }
            else -> {
                fragment.binding.loadingView.hide()
            }
        }
    }
}
