/*
 * Points the view model at a game before refreshing, because the state flows filter on
 * currentGameId.
 */
package app.subscribe2

suspend fun checkGameStatusSuspend(
    viewModel: SubscribedGameViewModel,
    gid: Long,
    packageName: String?
) {
    viewModel.currentGameId = gid

    viewModel.metaRepository.fetchGameInfoById(gid)

    viewModel.uniGameStatusInteractor.refreshGameStatus(gid, packageName.orEmpty())
}
