/*
 * Builds a string query map for a published-game lookup by order, calls the editor API's V3
 * endpoint through DataSource2, and emits the single result into the given collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.editor.UgcGameInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PublishedByUpdateFetch(
    private val editorRepository: EditorRepository,
    private val orderId: String,
    private val userUuid: String?,
    private val gameType: Int?,
    private val collector: FlowCollector<DataResult<UgcGameInfo?>?>,
) {
    suspend fun fetch() {
        // The DataResult<UgcGameInfo> is cast to the collector's nullable-data element type before
        // it is emitted.
        collector.emit(
            DataSource2.instance.getDataResult<UgcGameInfo> {
                val params = HashMap<String, String>()
                params["orderId"] = orderId
                // orderId is always sent, but userUuid only when it is non-empty, and gameType
                // only when it is non-null. With userUuid "" and gameType 3, the map is {orderId,
                // gameType="3"}.
                if (!userUuid.isNullOrEmpty()) {
                    params["userUuid"] = userUuid
                }
                gameType?.let {
                    params["gameType"] = it.toString()
                }
                editorRepository.metaApi.getPublishedByUpdateV3(params)
            } as DataResult<UgcGameInfo?>?
        )
    }
}
