/*
 * Subscribes to a game hint click and emits the DataSource2 result to the collector.
 */
package app.repository

import app.util4.CommonUtils
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class TalvoLorHintSubscription(
    private val download: Boolean,
    private val gameId: Long,
    private val repository: TalvoLorRepository
) {

    suspend fun subscribe(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult {
            var q: String
            // The map always holds exactly one entry, and the download flag chooses its key and
            // value shape.
            val map: MutableMap<String, Any> = linkedMapOf()
            // For gameId 42, download sends {"download": list from arrayListOfValues("42")},
            // otherwise {"gameId": "42"}.
            if (download) {
                val value = gameId.toString()
                val gameIds: java.util.ArrayList<String> = CommonUtils.arrayListOfValues(value)
                q = "download"
                map[q] = gameIds
            } else {
                val gameIdText = gameId.toString()
                q = "gameId"
                map[q] =  gameIdText
            }
            repository.metaApi.subscribeGameHintClick(
                map
            )
        })
    }
}
