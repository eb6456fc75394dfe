/*
 * Runs the scene-like request for one game through the data-source runner and emits the resulting
 * value to the collector unchanged.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class MgsSceneLikeFetcher(
    private val repository: MgsRepository,
    private val gameId: String,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.getDataResult(
            MgsSceneLikeAction(repository, gameId)
        ))
    }
}
