/*
 * Resets pageNumber to zero and reloads the played list through PlayedGamesCollector.
 */
package app.mygame

internal suspend fun MyGameViewModel.fetchPlayedGames() {
        pageNumber = 0
        metaRepository.getMyGameListFlow(pageNumber).collect(PlayedGamesCollector(this@fetchPlayedGames))
    }
