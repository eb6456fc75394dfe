/*
 * Exposes the circle's game list as a cold flow that emits exactly one DataResult per collection,
 * built by DataSource2.getDataResult.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun CommunityRepository.getPrireNixGameList(circleId: String): Flow<DataResult<Any?>> {
    return flow {
        val n = DataSource2.getDataResult {
            metaApi.getPrireNixGameList(circleId)
        }
        emit(n)
    }
}
