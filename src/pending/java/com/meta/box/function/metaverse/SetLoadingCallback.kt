/*
 * When invoked, asks the GameTimeTracker to exit the game, passing true and ExitGameCallback.
 */
package com.meta.box.function.metaverse

import app.gametime.GameTimeTracker

class SetLoadingCallback(
    private val loadingController: GameTimeTracker
) : () -> Unit {

    override fun invoke() {
        loadingController.exitGame(true, ExitGameCallback)
    }
}
