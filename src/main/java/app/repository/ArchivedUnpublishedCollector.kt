/*
 * Fetches archived unpublished entries on each collect call and emits the DataSource2-wrapped
 * result into the flow.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ArchivedUnpublishedCollector(private val repository: GameRepository) {

    suspend fun collect(scope: FlowCollector<Any?>) {
        scope.emit(DataSource2.instance.getDataResult {
            // An empty map is passed, so the call carries no extra parameters.
            repository.metaApi.getArchivedUnpublished(hashMapOf())
        })
    }

}
