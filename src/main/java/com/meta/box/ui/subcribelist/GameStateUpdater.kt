/*
 * Copies the state's game list, gives the one game that matches the UI state's identity that state
 * as its play button status, and emits the new list to a flow collector.
 */
package com.meta.box.ui.subcribelist

import com.meta.box.data.model.MixGamesCover
import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.subcribelist.SubscribeViewModel.SubscribeState
import kotlinx.coroutines.flow.FlowCollector

class GameStateUpdater(
    private val state: SubscribeState,
    private val uiState: UIState,
) {

    suspend operator fun invoke(collector: FlowCollector<List<MixGamesCover.Game>>) {
        val newGames = state.games.toMutableList()
        // An empty list or a missing match returns early, so the flow completes without emitting.
        if (newGames.isEmpty()) return

        // Identity is the game id plus the package name, with a null name matched as empty. Only
        // the first matching game is updated.
        val gamesListIndex = newGames.indexOfFirst { game ->
            Identity(game.gameId, game.packageName.orEmpty()) == uiState.id
        }
        if (gamesListIndex == -1) return

        newGames[gamesListIndex] = newGames[gamesListIndex].copy(playButtonStatus = uiState)

        collector.emit(newGames)
    }
}
