/*
 * Requests a verification code for the stored phone number via DataSource2.instance.getDataResult
 * and emits the one resulting DataResult.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeFlow(
    private val repository: UserRepository,
    private val phoneNumber: String,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<Any>>) {
        val result = DataSource2.instance.getDataResult {
            // The number is sent unchecked in a one-entry map.
            val paramMap = mapOf("phoneNumber" to phoneNumber)
            repository.metaApi.getVerifyCode(paramMap)
        }
        collector.emit(result)
    }
}
