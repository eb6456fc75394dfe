/*
 * Requests search recommendations using fixed query values plus device and app details, and emits
 * the wrapped DataResult to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class SearchRecommendFetch(
    private val repository: SearchRepository
) {
    suspend fun fetch(it: FlowCollector<DataResult<*>>) {
        val result = DataSource2.getDataResult {
            // This is read on every fetch, so the version and OAID reflect the interactor's state
            // at the time of the request.
            val interactor = repository.interactor.value
            repository.metaApi.getSearchRecommend(
                "5501",
                0,
                0,
                1,
                0L,
                interactor.getVersionOrZero(),
                interactor.getOaid(),
                repository.metaKV.getSettings().getVersionCode(),
                0
            )
        }
        it.emit(result)
    }
}
