/*
 * Cold flow that fetches one slice of a game collection, picked by collection id, offset and
 * count. Every collect sends the request again and emits the single getDataResult value.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TalvoLorGameCollectionFlow(
    private val repo: MetaApiHolder,
    private val collectionId: String,
    private val offset: Int,
    private val count: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repo.metaApi.getGameCollection(collectionId, offset, count)
        }
        collector.emit(result)
    }
}
