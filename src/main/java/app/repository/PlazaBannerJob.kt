/*
 * Fetches a TTai config from the remote API, caches it in key-value storage when it is usable, and
 * emits the result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.ttai.TTaiConfig
import kotlinx.coroutines.flow.FlowCollector

fun interface PlazaBannerJob {
    suspend fun execute(flowCollector: FlowCollector<DataResult<TTaiConfig>>)
}

class PlazaBannerJobImpl(
    private val repository: EditorRepository
) : PlazaBannerJob {
    override suspend fun execute(flowCollector: FlowCollector<DataResult<TTaiConfig>>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.getTTaiConfig(10006)
        }
        // Only a successful result whose data has a non-null value is saved. Failures and empty
        // configs still reach the collector but leave the cache untouched.
        if(result.isSuccess && result.data?.value != null) {
            repository.metaKV.tTaiKV.saveConfig(result.data)
        }
        flowCollector.emit(result)
    }
}
