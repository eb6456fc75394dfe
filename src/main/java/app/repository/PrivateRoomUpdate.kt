/*
 * Sends a private room's new name and join settings to the update endpoint and emits the wrapped
 * outcome to a flow collector. The outer class only stores the arguments, while invoke builds the
 * inner call and runs it through getDataResult. It then emits the returned DataResult once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class PrivateRoomUpdate(
    private val repository: GameEventRoomRepository,
    private val roomId: String,
    private val roomName: String,
    private val allowJoin: Boolean,
    private val allowFriendJoin: Boolean,
) {
    suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.instance.getDataResult {
            PrivateRoomUpdateCall(
                repository = repository,
                roomId = roomId,
                roomName = roomName,
                allowJoin = allowJoin,
                allowFriendJoin = allowFriendJoin,
            ).invoke()
        }
        // Emits a single value per invoke, and only after the API call has returned.
        collector.emit(result)
    }

    private class PrivateRoomUpdateCall(
        private val repository: GameEventRoomRepository,
        private val roomId: String,
        private val roomName: String,
        private val allowJoin: Boolean,
        private val allowFriendJoin: Boolean,
    ) {
        /**
         * Every field goes into a string map, so the booleans travel as their toString text;
         * allowJoin false is sent as "false".
         */
        suspend fun invoke() = repository.metaApi.updatePrivateRoom(
            mapOf<String, String>(
                "roomId" to roomId,
                "roomName" to roomName,
                "allowJoin" to allowJoin.toString(),
                "allowFriendJoin" to allowFriendJoin.toString(),
            ),
        )
    }
}
