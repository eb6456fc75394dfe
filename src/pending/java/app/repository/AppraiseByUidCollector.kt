/*
 * Emits exactly one value, the result of querying a game's appraisals by uid. The call arguments
 * are packed into a FindAppraiseRequest.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.appraise.AppraiseDetailInfo
import com.meta.box.data.model.appraise.FindAppraiseRequest
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<AppraiseDetailInfo?>.collectAppraiseByUid(
    repository: GameAppraiseRepository,
    gameId: String,
    token: Long,
    nowToken: Boolean,
    page: Int,
) {
    emit(
        DataSource2.instance
            .getDataResult<AppraiseDetailInfo>({
                // The Long token is sent in its decimal string form, so 42 becomes "42". gameId,
                // nowToken and page pass through unchanged.
                repository.metaApi.queryAppraiseByUid(
                    FindAppraiseRequest(
                        gameId = gameId,
                        token = token.toString(),
                        nowToken = nowToken,
                        page = page
                    )
                )
            })
    )
}
