/*
 * Sends phone and phoneCode as a two-entry map to the changePhone API call and emits the wrapped
 * result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ChangePhoneFlow(
    private val repository: UserRepository,
    private val phone: String,
    private val phoneCode: String
) {
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val dataResult = DataSource2.getDataResult {
            repository.metaApi.changePhone(
                mapOf(
                    Pair("phone", phone),
                    Pair("phoneCode", phoneCode)
                )
            )
        }
        // Exactly one value is emitted per collect call, and a second call repeats the request.
        collector.emit(dataResult)

    }
}
