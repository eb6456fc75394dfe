/*
 * Requests the SMS code for account logoff and emits the DataResult built from that call, once per
 * collect.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class LogoffSmsCodeCoroutine(
    private val repository: UserRepository,
    private val phoneNumber: String,
) {

    suspend fun collect(collector: FlowCollector<DataResult<Any?>>) {
        collector.emit(DataSource2.getDataResult {
            // The phone number goes in a one-entry map keyed phoneNumber.
            val params = mapOf("phoneNumber" to phoneNumber)
            repository.metaApi.fetchLogoffPhoneSmsCode(params)
        })
    }

}
