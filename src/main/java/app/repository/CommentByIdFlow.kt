/*
 * Wraps a comment-by-id API query in a cold flow that runs it on each collection and emits one
 * wrapped result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow
import java.util.HashMap

class CommentByIdFlow(
    private val repository: CommunityRepository,
    private val params: HashMap<String, String>
) {

    fun asFlow() = flow {
        val result = DataSource2.getDataResult {
            repository.metaApi.queryCommentById(params)
        }
        emit(result)
    }
}
