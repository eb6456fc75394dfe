/*
 * Checks through the user API whether a meta number has a bound phone, emitting the wrapped result
 * once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CheckMetaNumberBindPhoneFlow(
    private val repository: UserRepository,
    private val metaNumber: String?,
) {

    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.getDataResult {
            // The key stays in the map even when metaNumber is null.
            repository.metaApi.checkMetaNumberBindPhone(mapOf("metaNumber" to metaNumber))
        }
        collector.emit(result)
    }
}
