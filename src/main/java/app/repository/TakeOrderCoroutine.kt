package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.TakeOrderInfo
import kotlinx.coroutines.flow.flow

fun PayRepository.takeOrder(takeOrderInfo: TakeOrderInfo) = flow {
    val dataResult = DataSource2.getDataResult {
        metaApi.takeOrder(takeOrderInfo)
    }
    oy.a_2.a.a("", dataResult.code)

    emit(dataResult)
}
