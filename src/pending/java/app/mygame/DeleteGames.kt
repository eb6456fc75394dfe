package app.mygame

import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.withContext
import coroutines.x1_2

internal suspend fun MyGameViewModel.deleteGames() {
    withContext(x1_2.a) {
        val games = selectedGamesLiveData.value
        if (games.isNullOrEmpty()) return@withContext
        val deleted = ArrayList<MyGameItem>()
        // Iterates a copy, so the loop still sees every selected game even if removeGame changes
        // the selection.
        for (game in ArrayList(games)) {
            removeGame(game)
            deleted.add(game)
        }
        selectedGamesLiveData.value = null
        deletedGamesLiveData.value = deleted
        markEmptyLists()
    }
}
