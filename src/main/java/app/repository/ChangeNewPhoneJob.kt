/*
 * Asks the remote API to move an account from its original phone number to a new one. The new
 * number, its verification code and the old number travel together in one map, and the wrapped
 * result is emitted to the caller's collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

fun interface ChangeNewPhoneJob {
    suspend fun execute(flowCollector: FlowCollector<DataResult<Any>>)
}

class ChangeNewPhoneJobImpl(
    private val repository: UserRepository,
    val phone: String,
    val phoneCode: String,
    val originPhone: String
) : ChangeNewPhoneJob {
    override suspend fun execute(flowCollector: FlowCollector<DataResult<Any>>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.changeNewPhone(
                mapOf(
                    "phone" to phone,
                    "phoneCode" to phoneCode,
                    "originPhone" to originPhone
                )
            )
        }
        // Emitted unconditionally, so failed requests reach the collector too.
        flowCollector.emit(result)
    }
}
