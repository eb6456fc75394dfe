/*
 * Sends a refusal for a match application using the caller's parameter map and emits the one
 * resulting DataResult.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataResult<Any?>>.RefuseMatchApplySuspendLambda(
        paramMap: Map<String, Any>,
        ralviLiaRepository: RalviLiaRepository
): Unit {
    val result =
            DataSource2
                    .getDataResult<Any?>(
                            block = { ralviLiaRepository.metaApi.refuseMatchApply(paramMap) }
                    )
    emit(result)
}
