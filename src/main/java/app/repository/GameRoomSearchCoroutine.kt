/*
 * Searches game rooms and emits the value from DataSource2.getDataResult to the collector once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 搜索游戏房间
 */
suspend fun gameRoomSearchCoroutine(
    flowCollector: FlowCollector<Any?>,
    repository: GameEventRoomRepository,
    keyword: String
) {
    val dataResult = DataSource2.getDataResult<Any> {
        repository.metaApi.searchGameRoom(
            mapOf("roomId" to keyword)
        )
    }
    flowCollector.emit(dataResult)
}
