/*
 * Requests the free coupon count from holder.metaApi and emits the single result wrapped by
 * DataSource2.getDataResult to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class FreeCouponCountFlow(
    private val holder: UserPrivilegeRepository
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(
            DataSource2.getDataResult {
                holder.metaApi.getUserFreeCouponCount()
            }
        )
    }
}
