/*
 * Copies the state's game list and updates the game with the given id. It sets that game's
 * subscribed flag, moves its subscription count by one, and emits the list to a flow collector.
 */
package com.meta.box.ui.subcribelist

import com.meta.box.data.model.MixGamesCover
import com.meta.box.ui.subcribelist.SubscribeViewModel.SubscribeState
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionCountUpdater(
    private val state: SubscribeState,
    private val subscribed: Boolean,
    private val gameId: Long,
) {

    suspend operator fun invoke(collector: FlowCollector<List<MixGamesCover.Game>>) {
        val newGames = state.games.toMutableList()
        // An empty list or an unknown id returns early without emitting.
        if (newGames.isEmpty()) return

        val gamesListIndex = newGames.indexOfFirst { game ->
            game.gameId == gameId
        }
        if (gamesListIndex == -1) return

        // A null count is treated as 0, so unsubscribing from it gives -1. For example, a count of
        // 5 with subscribed true becomes 6.
        newGames[gamesListIndex] = newGames[gamesListIndex].let { game ->
            game.copy(
                subscriptions = (game.subscriptions ?: 0L) + if (subscribed) 1 else -1,
                subscribed = subscribed
            )
        }

        collector.emit(newGames)
    }
}
