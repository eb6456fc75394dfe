/*
 * Sends a like or an unlike request for one game, chosen by the flag, and emits the single wrapped
 * result.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.ApiResult
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.archived.LikeRequestInfo
import kotlinx.coroutines.flow.FlowCollector

class ChangeArchivedLike(private val repository: GameRepository, private val gameId: String, private val like: Boolean) {

	suspend fun collect(collector: FlowCollector<DataResult<*>>) {
		val result = DataSource2.instance.getDataResult {
			// Both branches send the same request body; only the endpoint differs, with true
			// liking and false unliking.
			if (like) {
                repository.metaApi.archivedLike(LikeRequestInfo(gameId, 3))
			} else {
                repository.metaApi.archivedUnlike(LikeRequestInfo(gameId, 3))
			}
		}
		collector.emit(result)
	}
}
