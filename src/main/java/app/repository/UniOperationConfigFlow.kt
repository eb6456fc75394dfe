/*
 * Loads operation configs for one operating position and scope code, filters the returned list,
 * and emits it. For position 4 it also reads a key-value cache before the request and writes the
 * filtered result back after it. A collector at that position can therefore receive two values,
 * the cached list first and then the fresh one.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.RalroVikConfig
import app.kv.getRoleFlyWheelList
import app.kv.putRoleFlyWheelListCache
import kotlinx.coroutines.flow.FlowCollector

class UniOperationConfigFlow(private val operatingPosition: Int,
                             private val repository: MetaDataSource,
                             private val scopeCode: String) {

    suspend fun FlowCollector<DataResult<List<RalroVikConfig>?>>.invoke() {
        // Position 4 first emits the cached role fly-wheel list, then refreshes that cache
        if (operatingPosition == 4) {
            repository.metaKV.miscKv.getRoleFlyWheelList()?.let {
                // An empty cached list emits nothing, so the collector's first value is the
                // network result.
                if (it.isNotEmpty()) {
                    emit(DataResult.success(it, null))
                }
            }
        }

        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getUniOperationConfig(
                mapOf(
                    "operatingPosition" to operatingPosition.toString(),
                    "scopeCode" to scopeCode
                )
            )
        }
        // Entries matched by RalroVikShowCheck are removed in place before caching and emitting,
        // so the cache and the collector both get the filtered list.
        result.data?.let { (it as MutableList<RalroVikConfig>).removeAll(RalroVikShowCheck) }
        if (operatingPosition == 4) {
            repository.metaKV.miscKv.putRoleFlyWheelListCache(result.data)
        }
        emit(result)
    }
}
