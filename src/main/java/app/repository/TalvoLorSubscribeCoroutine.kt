/*
 * Subscribes to a game and emits the value from DataSource2.getDataResult to the collector once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 订阅游戏
 */
suspend fun talvoLorSubscribeCoroutine(
    flowCollector: FlowCollector<Any?>,
    metaHolder: MetaApiHolder,
    gameId: Long
) {
    val result = DataSource2.getDataResult<Any?> {
        metaHolder.metaApi.subscribeGame(
            mapOf("gameId" to gameId.toString())
        )
    }
    flowCollector.emit(result)
}
