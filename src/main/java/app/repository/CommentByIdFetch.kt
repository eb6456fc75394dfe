/*
 * Asks the API for a single comment by its id and emits the DataResult that DataSource2 builds
 * from that call into the given collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.appraise.GameAppraiseData
import kotlinx.coroutines.flow.FlowCollector

internal class CommentByIdFetch(
    private val gameAppraiseRepository: GameAppraiseRepository,
    private val commentId: String,
    private val collector: FlowCollector<DataResult<GameAppraiseData>?>,
) {
    suspend fun fetch() {



        collector.emit(
            DataSource2.instance.getDataResult {
                // The query map always carries the score flag, passed as the string "true", since
                // every value in the map is a string.
                gameAppraiseRepository.metaApi.getCommentById(
                    hashMapOf(
                        "commentId" to commentId,
                        "withScore" to true.toString()
                    )
                )
            }
        )
    }
}
