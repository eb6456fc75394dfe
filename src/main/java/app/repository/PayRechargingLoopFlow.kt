/*
 * Turns one recharge-result query into a single emitted status: true data gives SUCCESS, false or
 * null data gives LOADING, and failure gives ERROR.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PayRepository.rechargingLoop(rechargeId: String): Flow<DataResult<Boolean>> {
    return flow {
        val n = DataSource2.getDataResult {
            metaApi.getRechargeResult(rechargeId)
        }
        if (n.isSuccess()) {
            // Null data from a successful call also lands in LOADING.
            if (n.data == true) {
                emit(DataResult(DataResult.Status.SUCCESS, n.data, null))
            } else {
                emit(DataResult(DataResult.Status.LOADING, n.data, null))
            }
        } else {
            // Any failure message carried by n is not passed on.
            emit(DataResult(DataResult.Status.ERROR, n.data, null))
        }
    }
}
