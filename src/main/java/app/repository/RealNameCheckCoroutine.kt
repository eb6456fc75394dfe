/*
 * Sends the real name and ID card number to the recharge real-name check and emits the resulting
 * DataResult once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class RealNameCheckCoroutine(
    private val repository: UserRepository,
    private val realName: String,
    private val idCardNumber: String,
) {

    suspend fun collect(collector: FlowCollector<DataResult<Any?>>) {
        collector.emit(DataSource2.getDataResult {
            // Both values are passed as given.
            repository.metaApi.rechargeCheckRealName(realName, idCardNumber)
        })
    }

}
