/*
 * Sends a scene unlike through mgsRepository's API, passing igsId under the "gameId" key, and
 * emits the wrapped result to the collector unchanged.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class MgsSceneUnlikeCollector(
    private val mgsRepository: MgsRepository,
    private val igsId: String
) {
    suspend fun query(flowCollect: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            mgsRepository.api.mgsSceneUnLike(mapOf("gameId" to igsId))
        }
        flowCollect.emit(result)
    }
}
