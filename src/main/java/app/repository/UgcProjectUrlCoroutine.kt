/*
 * Looks up the address of a UGC project by id and emits the response once into a flow collector.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取UGC工程地址
 */
internal class UgcProjectUrlCoroutine(
    private val repository: GameRepository,
    private val projectId: String,
    private val refresh: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) =
        collector.emit(DataSource2.instance.getDataResult {
            // The refresh flag goes straight to the API, and this class keeps no cache of its own.
            repository.metaApi.getUgcProjectUrl(projectId, refresh)
        })
}
