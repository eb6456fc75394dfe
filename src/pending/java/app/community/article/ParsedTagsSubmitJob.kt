package app.community.article

/**
 * Updates the game status for each game id and package name pair in turn.
 */
suspend fun submitParsedTags(
    viewModel: ArticleDetailViewModel,
    tagPairs: List<Pair<Long, String>>,
) {
    tagPairs.forEach { (gameId, packageName) ->
        viewModel.gameStatusInteractor.updateGameStatus(gameId, packageName)
    }
}
