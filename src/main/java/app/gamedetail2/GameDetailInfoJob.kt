/*
 * Applies any stored record for the game first, marked as not from the server; then the main
 * process refetches it, while other processes only announce the current entry.
 */
package app.gamedetail2

import app.util6.AppContext

class GameDetailInfoJob(
    private val viewModel: GameDetailViewModel,
    private val gameId: Long,
) {

    /**
     * 加载游戏详情
     */
    suspend fun load() {
        viewModel.metaRepository.getMetaAppInfo(gameId)?.let {
            viewModel.applyAppInfo(it.data, isFromServer = false)
        }
        if (AppContext.isMainProcess()) {
            viewModel.fetchMetaAppInfo(gameId)
        } else {
            viewModel.notifyGameChanged(viewModel.appInfo.value?.second)
        }
    }
}
