/*
 * Asks the API to close a game event room and emits the wrapped outcome once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun GameEventRoomRepository.gamePrivateRoomClose(roomId: String?) = flow {
    emit(DataSource2.getDataResult {
        // A null roomId is still placed into the request map.
        metaApi.closeGameEventRoom(mapOf("roomId" to roomId))
    })
}
