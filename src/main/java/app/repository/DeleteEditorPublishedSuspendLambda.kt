/*
 * Sends one delete request for the published editor item identified by ugId and emits the
 * resulting DataResult to the collecting flow once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataResult<Any?>>.DeleteEditorPublishedSuspendLambda(
        ugId: Long,
        userGeneratedRepositorySystem: EditorRepository
): Unit {
    val result =
            DataSource2
                    .getDataResult<Any?>(
                            block = {
                                userGeneratedRepositorySystem.metaApi.deleteEditorPublished(
                                        hashMapOf(Pair("ugid", ugId))
                                )
                            }
                    )
    emit(result)
}
