/*
 * Fetches one page of home game entries through the repository's metaApi and emits the single
 * wrapped result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataResult<Any?>>.HomeTsGameSuspendLambda(
        pageNum: Int,
        limit: Int,
        talvoLorRepository: TalvoLorRepository
): Unit {
    val result =
            DataSource2
                    .getDataResult<Any?>(block = { talvoLorRepository.metaApi.getHomeTsGame(pageNum, limit) })
    emit(result)
}
