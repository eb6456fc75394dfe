/*
 * Removes every selected game on the main thread, then clears the selection, publishes the removed
 * games and refreshes the empty-list state.
 */
package app.mygame

import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun MyGameViewModel.deleteGames() {
    withContext(Dispatchers.Main) {
        val games = selectedGamesLiveData.value
        // Nothing is published when there is no selection.
        if (games.isNullOrEmpty()) return@withContext
        val deleted = ArrayList<MyGameItem>()
        for (game in ArrayList(games)) {
            removeGame(game)
            deleted.add(game)
        }
        selectedGamesLiveData.value = null
        deletedGamesLiveData.value = deleted
        markEmptyLists()
    }
}
