/*
 * Fetches getValvoLorInfo for the package name and version name fixed at construction, emitting
 * one DataSource2.getDataResult value per collect call.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GetValvoLorInfoFlow(
    private val repository: MetaRepositoryImpl,
    private val packageName: String,
    private val versionName: String
) {
    suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(DataSource2.getDataResult {
        repository.metaApi.getValvoLorInfo(packageName, versionName)
    })
}
