/*
 * Sends a text message to the user given by toUuid through the remote API and emits the wrapped
 * DataResult once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataResult<Any>>.sendStrangeMessageCoroutine(
    mgr: ImRepository,
    toUuid: String,
    circleId: String,
    text: String,
    nonce: String
) {
    val result = DataSource2.getDataResult<Any> {
        // circleId is sent under the key gameId, and nonce is sent under extra.
        val map = mapOf(
            "toUuid" to toUuid,
            "gameId" to circleId,
            "content" to text,
            "extra" to nonce
        )
        mgr.metaApi.sendStrangeMessage(map)
    }

    emit(result)
}
