/*
 * State action that applies a new play-button UI state to the matching game. It wraps
 * GameStateUpdater in a flow, runs it through the view model's execute, and reduces with
 * GameStateReducer.
 */
package com.meta.box.ui.subcribelist

import com.meta.box.data.model.game.UIState
import com.meta.box.ui.subcribelist.SubscribeViewModel.SubscribeState
import kotlinx.coroutines.flow.flow

/**
 * 更新游戏状态事件
 */
class UpdateStateAction(
    private val model: SubscribeViewModel,
    private val uiState: UIState,
) : (SubscribeState) -> Unit {
    override fun invoke(state: SubscribeState) {
        // The updater captures the state passed to this call, so it edits the list as it was when
        // the action ran.
        val flowAction = flow(
            GameStateUpdater(
                state = state,
                uiState = uiState
            )::invoke
        )
        with(model) {
            // Earlier refresh data is kept while the update is running.
            execute(flowAction,
                retainValue = SubscribeState::refresh,
                reducer = GameStateReducer,
            )
        }
    }
}
