/*
 * Creates a share record from package, channel, room and game details and emits one DataResult
 * with the created MgsSybeNoResult or an Error. The body is assembled before the request, then the
 * reply is sorted into Success or Error the same way as the other requests.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsSybeNoResult
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import java.util.HashMap

internal suspend fun MgsRepositoryImpl.shareDataSuspend(
    packageName: String,
    shareChannel: String,
    roomIdFromCp: String,
    roomShowNum: String,
    selfPackageName: String,
    gameId: String?,
    emit: FlowCollector<DataResult<MgsSybeNoResult>>
) {

    // All six keys are always present and every value is a String.
    val body = HashMap<String, String>().apply {
        put("packageName", packageName)
        put("shareChannel", shareChannel)
        put("roomIdFromCp", roomIdFromCp)
        put("roomShowNum", roomShowNum)
        put("selfPackageName", selfPackageName)
        // A null gameId is sent as an empty string, which lets the map stay HashMap<String,
        // String> with non-null values.
        put("gameId", gameId ?: "")
    }
    // Example: code 200 with a null body gives Error(0, "Data Null"), and an exception gives
    // Error(0, "Crash", e).
    val dataResult = try {
        val responseResult = api.createShare(body)
        if (responseResult.code == 200) {
            val data = responseResult.data
            if (data == null) {
                Logger2.tag("--http--")
                Logger2.d("code=200 but data is null")
                DataResult.Error(0, "Data Null")
            } else {
                DataResult.Success(data)
            }
        } else {
            val message = responseResult.message
            Logger2.tag("--http--")
            Logger2.d(message)
            DataResult.Error(responseResult.code, message)
        }
    } catch (e: Exception) {
        Logger2.tag("--http--")
        Logger2.e(e)
        DataResult.Error(0, "Crash", e)
    }
    // Emitted after the try, so collector failures are not turned into Crash.
    emit.emit(dataResult)
}
