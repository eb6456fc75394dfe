/*
 * Subscribes to the repository's private-info flow for a game and passes every emission to
 * PrivateUrlCollector.
 */
package app.detail.relevant

suspend fun RelevantInfoViewModel.loadPrivateUrl(gameId: Long) {
    metaRepository.getGamePrivateInfo(gameId).collect(
        PrivateUrlCollector(this)
    )
}
