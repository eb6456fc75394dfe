/*
 * Receives a load state with its recommendation list. Only while tabIndexView is 3, it starts work
 * in the owner's lifecycle scope that hands both to LoadMoreContinuation.
 */
package app.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.result.RecommendState

/**
 * 加载结果回调
 * 
 * 当前tab为3时，启动协程处理加载状态和游戏列表
 * 
 * @param viewModel SearchResultFragment实例
 * @param resultData 用于启动协程的LifecycleOwner
 */
class HotWordLaunchObserver(
    private val viewModel: SearchResultFragment,
    private val resultData: LifecycleOwner
) : Function1<Pair<RecommendState, List<RecommendInfo?>?>, Unit> {
    
    override fun invoke(state: Pair<RecommendState, List<RecommendInfo?>?>) {
        // 仅在tab为3时处理
        if (viewModel.viewModel.tabIndexView.value != 3) {
            return
        }
        
        val loadState = state.first
        val games = state.second
        
        // launchWhenCreated holds the work until the owner is at least created. Values that arrive
        // on other tabs are dropped, not queued.
        resultData.lifecycleScope.launchWhenCreated(
            LoadMoreContinuation(viewModel, loadState, games)
        )
    }
}
