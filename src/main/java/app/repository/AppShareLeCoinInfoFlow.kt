/*
 * Emits exactly one value: the result DataSource2.getDataResult wraps around the share
 * repository's getAppShareLeCoinInfo call.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class AppShareLeCoinInfoFlow(
    private val repository: ShareRepository
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult{ repository.metaApi.getAppShareLeCoinInfo()})
    }
}
