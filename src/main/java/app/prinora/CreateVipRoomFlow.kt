/*
 * Turns each room-creation result from the source flow into a Boolean. The value is true only when
 * the result reports success and carries a room, so a success with null data gives false. Each
 * upstream value is passed on as it arrives.
 */
package app.prinora

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.room.TSGameRoom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateVipRoomFlow(
    private val source: Flow<DataResult<TSGameRoom>>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CreateVipRoomFlowCollector(collector))
    }

    private class CreateVipRoomFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<DataResult<TSGameRoom>> {

        override suspend fun emit(dataResult: DataResult<TSGameRoom>) {
            val success = dataResult.isSuccess && dataResult.data != null
            collector.emit(success)
        }
    }
}
