/*
 * Sends a like or cancel-like request for one game and emits the resulting DataResult to the
 * caller's collector.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.archived.LikeRequestInfo
import kotlinx.coroutines.flow.FlowCollector

class ChangeGameLikeSuspend(
    val like: Boolean,
    val repository: GameRepository,
    val gameId: Long
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.request {
            // The like flag only picks the endpoint; both send the same LikeRequestInfo, with the
            // id as a string and 1.
            if (like) {
                repository.metaApi.likeGame(LikeRequestInfo(gameId.toString(), 1))
            } else {
                repository.metaApi.cancelLikeGame(LikeRequestInfo(gameId.toString(), 1))
            }
        }
        collector.emit(result)
    }
}
