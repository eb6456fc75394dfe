package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.UserBalanceInfo
import kotlinx.coroutines.flow.FlowCollector

class BalanceFlow(private val repository: UserPrivilegeRepository) {
    /**
     * Each collect call creates its own UserBalanceInfo and emits exactly one wrapped result.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        // The request body is built once, before the request is handed to the data source
        val info = UserBalanceInfo()
        collector.emit(DataSource2.getDataResult {
            repository.metaApi.getUserBalance(info)
        })
    }
}
