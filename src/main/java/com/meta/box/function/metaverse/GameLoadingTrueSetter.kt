/*
 * Posts true paired with the game id to gameLoadingLiveData.
 */
package com.meta.box.function.metaverse

object GameLoadingTrueSetter : (String) -> Unit {
    override fun invoke(gameId: String) {
        AppConstants.gameLoadingLiveData.postValue(true to gameId)
    }
}
