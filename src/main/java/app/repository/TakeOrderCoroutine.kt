/*
 * Submits a take-order request and emits the wrapped result exactly once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.TakeOrderInfo
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun PayRepository.takeOrder(takeOrderInfo: TakeOrderInfo) = flow {
    val dataResult = DataSource2.getDataResult {
        metaApi.takeOrder(takeOrderInfo)
    }
    // This is debug logging only, and the result reaches collectors unchanged.
    Timber.d("", dataResult.code)

    emit(dataResult)
}
