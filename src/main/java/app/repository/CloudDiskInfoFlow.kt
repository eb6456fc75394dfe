/*
 * Emits exactly one value: the result DataSource2.getDataResult wraps around the editor
 * repository's getCloudDiskInfo(1) call.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CloudDiskInfoFlow(
    private val repository: EditorRepository
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult { repository.metaApi.getCloudDiskInfo(1) })
    }
}
