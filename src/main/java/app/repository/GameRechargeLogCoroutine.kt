/*
 * Cold flow that fetches the game recharge log on each collection and emits one result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun PayRepository.queryGameRechargeLog() = flow {
    val result = DataSource2.getDataResult {
        metaApi.getGameRechargeLog()
    }
    emit(result)
}
