/*
 * When the main result lists exactly one Android game, loads that game's app info on the Default
 * dispatcher. It then refreshes the game's status with the loaded package name; otherwise it does
 * nothing.
 */
package app.prirenix.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 只有一个android游戏时，获取该游戏信息并刷新其状态
 */
class FetchPrireNixDetailCoroutine(private val viewModel: PrireNixMainViewModel) {
    suspend operator fun invoke() {
        val singleGameId = viewModel.getSingleAndroidGameId()
        if (singleGameId != null) {
            withContext(Dispatchers.Default) {
                val gameDetail = viewModel.uniGameStatusInteractor.loadAppInfo(singleGameId, false)
                viewModel.uniGameStatusInteractor.refreshGameStatus(singleGameId, gameDetail.packageName)
            }
        }
    }
}
