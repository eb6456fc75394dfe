/*
 * Fetches a player card for an open id within a game and emits one DataResult. The game id is
 * checked first; an unusable one gets an immediate 400 Error with no request made. Otherwise the
 * reply is sorted into Success or Error the same way as the other requests.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal suspend fun MgsRepositoryImpl.playerInfoByOpenIdSuspend(gameId: String?, openId: String, emit: FlowCollector<DataResult<MgsPlayerInfo>>) {
    // A missing or zero game id is rejected without calling the server
    if (gameId.isNullOrEmpty() || gameId == "0") {
        // A gameId of null, "" or "0" lands here, but "00" does not. This is the only branch that
        // emits 400 as a local code, and the return keeps a second value from being emitted.
        emit.emit(
            DataResult.Error(400, "error_gameId", null)
        )
        return
    }
    val dataResult = try {
        // Past the check, gameId is smart-cast to a non-null String for the call.
        val responseResult = api.queryPlayerCardApi(gameId, openId)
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
    // Reached only when the gameId check passed.
    emit.emit(dataResult)
}
