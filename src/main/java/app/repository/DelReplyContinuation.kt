/*
 * Runs the delete-reply API call with the given params through DataSource2.dataResultFlow and
 * emits what it returns.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class DelReplyContinuation(
    private val repository: CommunityRepository,
    private val params: Map<String, String>
) {
    /**
     * The operator is an extension on FlowCollector, so callers need a collector as receiver, such
     * as inside a flow builder.
     */
    suspend operator fun FlowCollector<DataResult<Any?>>.invoke() {
        emit(
            DataSource2.dataResultFlow<Any> {
                repository.metaApi
                    .delReply(params)
            }
        )
    }
}
