/*
 * Fetches a page of UGC games by packing the paging and filter arguments into a string map for
 * queryUgcGameList. The result is emitted as a single DataResult<UGCGameInfo> each time the cold
 * Flow is collected. Success requires code 200 and non-null data, and every other outcome,
 * including exceptions, becomes an Error.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.UGCGameInfo
import com.meta.biz.mgs.data.model.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun ugcGameList(
    repository: MgsRepositoryImpl,
    gameId: String?,
    openId: String?,
    lastOrderId: String?,
    pageSize: Int,
    uuid: String?,
    orderType: String,
): Flow<DataResult<UGCGameInfo>> = flow {
    // pageSize is turned into a string, so 20 is sent as "20". The nullable ids and the uuid stay
    // in the map as null values rather than being removed here.
    val map = mapOf(
        "gameId" to gameId,
        "openId" to openId,
        "lastOrderId" to lastOrderId,
        "pageSize" to pageSize.toString(),
        "uuid" to uuid,
        "orderType" to orderType,
    )
    val data = DataSource
    emit(
        try {
            repository.api.queryUgcGameList(map).let {
                if (it.code == 200) {
                    if (it.data != null) {
                        DataResult.Success(it.data)
                    } else {
                        Timber.tag("--http--")
                        Timber.d("code=200 but data is null")
                        DataResult.Error(0, "Data Null")
                    }
                } else {
                    Timber.tag("--http--")
                    Timber.d(it.message)
                    DataResult.Error(it.code, it.message)
                }
            }
        } catch (exception: Exception) {
            Timber.tag("--http--")
            Timber.e(exception)
            DataResult.Error(0, "Crash", exception)
        }
    )
}
