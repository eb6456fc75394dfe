/*
 * Searches games by display name one page at a time and emits the DataSource2-wrapped result into
 * a flow.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class SearchGameCollector(private val repository: CommunityRepository, private val displayName: String, private val pageIndex: Int, private val pageSize: Int) {

    suspend fun collect(scope: FlowCollector<Any?>) {
        scope.emit(DataSource2.instance.getDataResult {
            // The numbers are sent as strings; for example, pageIndex 2 and pageSize 20 become "2"
            // and "20".
            repository.metaApi.searchGame(mapOf(
                "displayName" to displayName,
                "pageIndex" to pageIndex.toString(),
                "pageSize" to pageSize.toString(),
            ))
        })
    }

}
