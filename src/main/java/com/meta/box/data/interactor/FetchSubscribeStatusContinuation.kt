/*
 * Loads an app's info by id and emits a FetchedGameSubscribeStatus, carrying the given subscribed
 * flag, into the status flow keyed by that game's id and package name.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.UIState

class FetchSubscribeStatusContinuation(
    private val interactor: UniGameStatusInteractor,
    val appId: Long,
    val subscribed: Boolean
) {

    suspend operator fun invoke() {
        val game = interactor.loadAppInfo(appId, false)
        interactor.statusFlow(game.id, game.packageName).emit(
            UIState.FetchedGameSubscribeStatus(
                game,
                subscribed
            )
        )
    }
}
