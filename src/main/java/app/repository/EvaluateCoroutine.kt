/*
 * Submits a text review with a numeric rating, always tagged with the fixed category "FORUM". The
 * response from getDataResult is emitted once into the given flow collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.community.request.EvaluateRequest
import kotlinx.coroutines.flow.FlowCollector

/**
 * 评价接口
 */
internal class EvaluateCoroutine(
    private val repository: CommunityRepository,
    private val content: String,
    private val rating: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) =
        collector.emit(DataSource2.instance.getDataResult {
            // The arguments are positional (content, rating, then category), so their order must
            // match the EvaluateRequest constructor.
            repository.metaApi.evaluate(
                EvaluateRequest(
                    content,
                    rating,
                    "FORUM"
                )
            )
        })

}
