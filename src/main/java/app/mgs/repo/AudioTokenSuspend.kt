/*
 * Asks the api for a voice token for a game and channel and emits exactly one DataResult to the
 * given collector. A 200 reply with data becomes Success. A 200 reply without data, any other
 * code, or a thrown exception each become an Error.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.AudioToken
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal suspend fun MgsRepositoryImpl.audioTokenSuspend(gameId: String, channelName: String?, emit: FlowCollector<DataResult<AudioToken>>) {
    // channelName may be null; the map keeps the key with a null value rather than dropping it.
    val body = hashMapOf(
        "gameId" to gameId,
        "channelName" to channelName
    )
    val dataResult = try {
        val responseResult = api.queryVoiceToken(body)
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
    // The emit sits outside the try, so an exception thrown by the collector reaches the caller
    // instead of becoming a Crash result.
    emit.emit(dataResult)
}
