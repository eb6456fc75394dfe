/*
 * Requests one page of the liked UGC game list and emits the single wrapped DataResult to the
 * collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataResult<Any?>>.UgcGameLikeListSuspendLambda(
        page: Int,
        userGeneratedRepositorySystem: EditorRepository
): Unit {
    val result =
            DataSource2
                    .getDataResult<Any?>(
                            block = {
                                userGeneratedRepositorySystem.metaApi.getUgcGameLikeList(
                                        hashMapOf(Pair("page", page))
                                )
                            }
                    )
    emit(result)
}
