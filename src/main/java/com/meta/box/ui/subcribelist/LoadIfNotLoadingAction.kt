/*
 * State action that loads the mix games cover for a game id through the view model's execute,
 * unless a load is already running.
 */
package com.meta.box.ui.subcribelist

import com.airbnb.mvrx.Loading
import com.meta.box.ui.subcribelist.SubscribeViewModel.SubscribeState
import app.ui.mixgame.MixGamesFlow

class LoadIfNotLoadingAction(
    private val model: SubscribeViewModel,
    private val gameId: Long,
) : (SubscribeState) -> Unit {
    override fun invoke(old: SubscribeState) {
        // Returning while refresh is Loading stops a second request from starting on top of the
        // first.
        if (old.refresh is Loading) return
        with(model) {
            // retainValue keeps the previous refresh data while the new request is loading or if
            // it fails.
            execute(MixGamesFlow(model.repository.getMixGamesCover(gameId)),
                retainValue = SubscribeState::refresh,
                reducer = LoadStateReducer,
            )
        }
    }
}
