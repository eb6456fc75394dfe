/*
 * Posts a comment through metaApi and emits the wrapped DataResult once into the caller's
 * collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

suspend fun CommunityRepository.AddCommentSuspend(collector: FlowCollector<DataResult<*>>, params: Map<String, String>) {
    val result = DataSource2.getDataResult {
        metaApi.addComment(params)
    }
    // Emission happens only after the API call returns.
    collector.emit(result)
}
