/*
 * Re-checks each played game's update flag with the status interactor, writing changes onto the
 * same game objects, and posts the list when any flag changed or notify is set.
 */
package app.home

import com.meta.box.data.model.MyPlayedGame

suspend fun GameDownloadViewModelDelegate.`FindOutUpdateContinuation`(games: List<MyPlayedGame>, notify: Boolean) {
    var foreUpdateNotify = false
    val updateGames = games.toMutableList()
    val iterator = updateGames.iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        val currUpdate = uniGameStatusInteractor.checkNeedUpdate(item.gameId)
        if (item.needUpdate != currUpdate) {
            item.needUpdate = currUpdate
            foreUpdateNotify = true
        }
    }
    if (foreUpdateNotify || notify) {
        playedGamesLiveData.postValue(updateGames)
    }
}
