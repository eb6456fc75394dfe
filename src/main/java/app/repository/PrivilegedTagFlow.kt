/*
 * Fetches the user's privileged tag through the repository's metaApi. Each collect call makes one
 * request and emits one DataResult to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取用户特权标签
 */
class PrivilegedTagFlow(private val repository: MetaRepositoryImpl) {
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val result: DataResult<*> = DataSource2.getDataResult { repository.metaApi.getUserPrivilegedTag() }
        collector.emit(result)
    }
}
