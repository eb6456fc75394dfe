/*
 * Filters the interactor's status stream down to the states of the one Android game in the main
 * result. A state is passed on only when its game ID matches that game.
 */
package app.prirenix.main

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 下载按钮UI状态Flow
 * 只保留当前游戏（androidGameList 中唯一的游戏）的状态
 */
class DownloadButtonStateFlow(
    private val upstream: Flow<UIState>,
    private val viewModel: PrireNixMainViewModel
) : Flow<UIState> {
    override suspend fun collect(collector: FlowCollector<UIState>) {
        upstream.collect { state ->
            val gameId = viewModel.getSingleAndroidGameId()
            if (gameId != null && gameId == state.id.gid) {
                collector.emit(state)
            }
        }
    }
}
