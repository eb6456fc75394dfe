/*
 * Asks the server to create a private room for the game named by mgsGameId and emits the wrapped
 * outcome to a flow collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GamePrivateRoomCreator(
    private val `repository`: GameEventRoomRepository,
    private val mgsGameId: String,
    private val version: String,
    private val roomName: String,
    private val allowJoin: Boolean,
    private val allowFriendJoin: Boolean,
) {
    public suspend fun collect(collector: FlowCollector<Any?>) {
        // The API call runs inside DataSource2.getDataResult, and what that returns is emitted
        // once per collect call.
        collector.emit(DataSource2.getDataResult {
            repository.metaApi.createGamePrivateRoom(
              mapOf(
                "mgsGameId" to mgsGameId,
                "version" to version,
                "roomName" to roomName,
                "allowJoin" to allowJoin.toString(),
                "allowFriendJoin" to allowFriendJoin.toString(),
              )
            )
        })
    }
}
