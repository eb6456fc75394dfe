/*
 * Fetches a game's private URL by resource ID and emits the value from DataSource2.getDataResult
 * to the collector once.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取游戏私有 URL
 */
suspend fun gamePrivateUrlCoroutine(
    flowCollector: FlowCollector<Any?>,
    gameRepository: GameRepository,
    resId: Long
) {
    val dataResult = DataSource2.getDataResult {
        gameRepository.metaApi.getGamePrivateUrl(resId)
    }
    flowCollector.emit(dataResult)
}
