package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block that sends the new match state and emits the wrapped result.
 */
class ChangeMatchStateFlow(
    val repository: RalviLiaRepository,
    val matched: Boolean
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            // "newStatus" is the body field name; renaming it changes what the server receives.
            repository.metaApi.changeMatchState(mapOf("newStatus" to matched))
        }
        collector.emit(result)
    }
}
