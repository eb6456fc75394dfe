/*
 * Sends one chat-room check message to the MGS API through DataSource2.getDataResult, then emits
 * the returned result as a single value into the caller's flow collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.mgs.MgsChatRoomCheckMessage
import kotlinx.coroutines.flow.FlowCollector

class MgsChatRoomCheckCollector(
    private val repository: MgsRepository,
    private val message: MgsChatRoomCheckMessage,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val response = DataSource2.instance.getDataResult {
            repository.api.checkMsgChatRoomMessage(message)
        }
        collector.emit(response)
    }
}
