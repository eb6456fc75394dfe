/*
 * Loads one UGC detail page by game id and emits the DataSource2-wrapped result into a flow.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class UgcDetailPageCollector(private val repository: GameRepository, private val gameId: Long) {

    suspend fun collect(scope: FlowCollector<Any?>) {
        scope.emit(DataSource2.instance.getDataResult {
            // gameId goes under the key ugid as a Long and is not converted to a string.
            repository.metaApi.getUgcDetailPage(mapOf(
                "ugid" to gameId,
            ))
        })
    }

}
