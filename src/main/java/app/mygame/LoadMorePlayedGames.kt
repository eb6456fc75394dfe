/*
 * Requests the next played games batch at pageNumber for appending.
 */
package app.mygame

internal suspend fun MyGameViewModel.loadMorePlayedGames() {
        metaRepository.getMyGameListFlow(pageNumber).collect(LoadMorePlayedGamesCollector(this@loadMorePlayedGames))
    }
