package app.ixmetro

import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest
import com.meta.biz.mgs.data.model.succeeded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import mgs.event.MgsState
import org.json.JSONObject

/**
 * Treats the receiver string as a uuid and resolves it to an open id through the repository on the
 * IO dispatcher. It then sends a receiveRoomMessageEvent JSON with message, roomIdFromCp and
 * targetOpenId to targetPackage. The call suspends until the flow completes.
 */
suspend fun String.receiveRoomMessage(
    appId: String,
    targetPackage: String,
    message: String,
    roomIdFromCp: String
) {
    MgsState.mgsRepository.batchTransUuids(
        GetOpenIdByUuidRequest(
            arrayListOf(this@receiveRoomMessage),
            appId
        )
    ).flowOn(Dispatchers.IO).collect { result ->
        if (result.succeeded && !result.data.isNullOrEmpty()) {
            // Only the first entry counts, and only if its uuid equals the receiver; otherwise
            // nothing is sent.
            result.data?.get(0)?.let { uuidsResult ->
                if (uuidsResult.uuid == this@receiveRoomMessage) {
                    // A null openId ends handling without sending any event.
                    uuidsResult.openId?.let { targetOpenId ->
                        GameEventReporter.sendEvent(targetPackage, "receiveRoomMessageEvent", JSONObject().apply {
                            put("message", message)
                            put("roomIdFromCp", roomIdFromCp)
                            put("targetOpenId", targetOpenId)
                        }.toString())
                    }
                }
            }
        }
    }
}
