/*
 * Calls getPublishedByCreate on the editor API with optional query parameters and emits the
 * wrapped result once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class PublishedByCreateFlow(
    private val repository: EditorRepository,
    private val lastId: Long,
    private val userUuid: String?
) {
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val dataResult = DataSource2.getDataResult {
            val queries = HashMap<String, String>()
            // A negative lastId such as -1 leaves the parameter out of the query, while 0 is still
            // sent.
            if (lastId >= 0L) {
                queries["lastId"] = lastId.toString()
            }
            // A null or empty userUuid is omitted.
            if (!userUuid.isNullOrEmpty()) {
                queries["userUuid"] = userUuid
            }
            repository.metaApi.getPublishedByCreate(queries)
        }
        collector.emit(dataResult)
    }
}
