/*
 * Fetches game info from a CDN url and emits one DataResult per collection. On HTTP success with a
 * positive id, the entity is upserted and any matching my-game record refreshed in one Room
 * transaction, then a per-game fetch timestamp goes to MMKV. Any thrown error becomes an error
 * result.
 */
package app.repository

import repository.GameRepository

import androidx.room.withTransaction
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun GameRepository.getGameInfoFromCdnUrl(url: String): Flow<DataResult<MetaAppInfoEntity>> = flow {
    val result = try {
        val request = metaApi.getMetaAppInfo(url)
        if (!request.isSuccessful) {
            DataResult.error(request.raw().message(), null)
        } else {
            val response = DataResult.success(request.body())
            response.data?.apply {
                // Ids of zero or below skip all caching; the success result is still emitted
                // unchanged.
                if (id > 0) {
                    // The timestamp below is written only after this transaction finishes, so a
                    // failed write leaves it untouched.
                    database.withTransaction {
                        if (metaAppInfoDao.countById(id) > 0)
                            metaAppInfoDao.update(this)
                        else
                            metaAppInfoDao.insert(this)

                        // Only games already in the my-game table get cdnUrl, name and icon
                        // refreshed; others are not added.
                        val myGameInfo = metaMyGameDao.findByGameId(id)
                        if (myGameInfo != null) {
                            this@getGameInfoFromCdnUrl.updateMyGameInfo(
                                myGameInfo,
                                cdnUrl,
                                displayName,
                                iconUrl,
                                null
                            )
                        }
                    }
                    // Remember when this game's CDN detail was last fetched
                    metaKV.miscKv.mmkv.putLong(
                        "key_last_request_cdn_detail_timestamp_prefix_" + id,
                        System.currentTimeMillis()
                    )
                }
            }
            // Returned even when the body is null or the id is not positive.
            response
        }
    } catch (e: Throwable) {
        // Any exception, including a failed transaction, yields null so the elvis substitutes an
        // error result.
        null
    } ?: DataResult.error("", null)
    emit(result)
}
