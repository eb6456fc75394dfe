/*
 * Sends a phone number and its code to the verification endpoint and emits the wrapped DataResult
 * unchanged, success or failure, to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class PhoneCodeVerifyFlow(
    private val repository: UserRepository,
    private val phone: String,
    private val code: String
) {
    suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        val obtainResult = DataSource2.getDataResult {
            repository.metaApi.verifyFindPhoneCode(mapOf("phone" to phone, "phoneCode" to code))
        }
        flowCollector.emit(obtainResult)
    }
}
