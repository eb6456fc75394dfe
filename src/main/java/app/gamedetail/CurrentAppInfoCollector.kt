package app.gamedetail

import oy.a_2

private class CurrentAppInfoCollector(private val gameId: Long, private val viewModel: BaseGameDetailViewModel) {
    suspend fun collect() {
        a_2.a.a("setCurrentAppInfo gameId:$gameId")
        // Suspends until the app info is loaded, then publishes it to currentAppInfoState.
        viewModel.currentAppInfoState.emit(viewModel.uniGameStatusInteractor.loadAppInfo(gameId, false))
    }
}
