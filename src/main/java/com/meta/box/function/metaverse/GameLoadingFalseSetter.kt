/*
 * Posts false paired with the game id to gameLoadingLiveData.
 */
package com.meta.box.function.metaverse

object GameLoadingFalseSetter : (String) -> Unit {
    override fun invoke(gameId: String) {
        AppConstants.gameLoadingLiveData.postValue(false to gameId)
    }
}
