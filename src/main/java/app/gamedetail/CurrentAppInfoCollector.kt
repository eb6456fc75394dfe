/*
 * Logs a game id, loads its app info via the status interactor and emits it as the current app
 * info.
 */
package app.gamedetail

import timber.log.Timber


private class CurrentAppInfoCollector(private val gameId: Long, private val viewModel: BaseGameDetailViewModel) {
    suspend fun collect() {
        Timber.d("setCurrentAppInfo gameId:$gameId")
        viewModel.currentAppInfo.emit(viewModel.uniGameStatusInteractor.loadAppInfo(gameId, false))
    }
}
