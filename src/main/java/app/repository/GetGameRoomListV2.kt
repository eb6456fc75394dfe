/*
 * Builds the getGameRoomListV2 query map when invoked, converting the numeric arguments to
 * strings, and returns the raw ApiResult.
 */
package app.repository

import com.meta.box.data.base.ApiResult

internal class GetGameRoomListV2(private val repository: MetaApiHolder11,
                                 private val questionId: Long,
                                 private val orderId: String,
                                 private val pagesize: Int,
                                 private val filter: Int,
                                 private val tab: String) : suspend () -> ApiResult<*> {

    override suspend fun invoke() = repository.metaApi.getGameRoomListV2(
        mapOf(
            "gameId" to questionId.toString(),
            "maxId" to orderId,
            "pageSize" to pagesize.toString(),
            "sortType" to filter.toString(),
            "version" to tab
        )
    )
}
