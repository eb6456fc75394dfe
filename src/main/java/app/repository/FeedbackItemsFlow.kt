/*
 * Fetches feedback items through DataSource2.getDataResult and emits the single resulting value
 * into the given collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class FeedbackItemsFlow(private val metaRepository: MetaRepositoryImpl) {
    suspend fun collect(collector: FlowCollector<Any>) = collector.emit(
        DataSource2.getDataResult { metaRepository.metaApi.getFeedbackItems() }
    )
}
