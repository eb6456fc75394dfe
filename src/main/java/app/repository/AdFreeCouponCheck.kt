/*
 * Asks the API whether an ad-free coupon can be granted and emits the wrapped result downstream.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class AdFreeCouponCheck(private val repository: UserPrivilegeRepository) {
    suspend fun check(flow: FlowCollector<Any?>) {
        flow.emit(DataSource2.getDataResult { repository.metaApi.canGiveAdFreeCoupon() })
    }
}
