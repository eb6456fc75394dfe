/*
 * Sends an order payment message body through the API inside a cold flow that emits one wrapped
 * result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.mobile.MobilePointsOrderMsgBody
import kotlinx.coroutines.flow.flow

class SendOrderPayMessageFlow(
    private val repository: MetaAppInfoRepo,
    private val orderMessageBody: MobilePointsOrderMsgBody,
) {
    operator fun invoke() = flow {
        emit(DataSource2.getDataResult {
            // The body is passed as given, and each collection sends it again.
            repository.metaApi.H(orderMessageBody)
        })
    }
}
