package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.choice.DeleteGameSubscribedBody
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block that deletes the given subscribed games and emits the wrapped result.
 */
class DeleteSubscribedGameFlow(
    val repository: TalvoLorRepository,
    val gameIds: List<String>
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The id list is sent in the body unchanged; an empty list is not skipped here.
        val result = DataSource2.getDataResult {
            repository.metaApi.deleteMySubscribedGame(DeleteGameSubscribedBody(gameIds))
        }
        collector.emit(result)
    }
}
