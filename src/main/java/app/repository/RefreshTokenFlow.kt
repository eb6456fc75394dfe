/*
 * Requests a token refresh via repository.metaApi and emits the DataSource2.getDataResult wrapper
 * once into the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class RefreshTokenFlow(
    private val repository: MetaRepositoryImpl
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.getDataResult {
            repository.metaApi.refreshToken()
        })
    }
}
