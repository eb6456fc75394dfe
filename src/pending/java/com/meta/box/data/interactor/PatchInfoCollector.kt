package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.CalriVioInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a fetched-entity flow to a suspended caller by resuming the given continuation.
 */
internal class PatchInfoCollector(
    private val interactor: GameDownloaderInteractor,
    private val entity: MetaAppInfoEntity,
    private val continuation: CancellableContinuation<Pair<CalriVioInfo, File?>?>,
) : FlowCollector<DataResult<MetaAppInfoEntity>> {
    override suspend fun emit(value: DataResult<MetaAppInfoEntity>) {
        val infoEntity = when {
            // Falls back to stored game info when the fetch failed or returned no data. If that is
            // missing too, it resumes with null.
            value.isSuccess && value.data != null -> value.data
            else -> interactor.repository.getGameInfoById(entity.id)?.data
        } ?: return continuation.resume(null)
        val patchInfo = interactor.updateMyGameInfoFromEntity(infoEntity, forceUpdate = false)
        // Resuming an already resumed continuation throws IllegalStateException, so only one
        // emission may reach this line.
        continuation.resume(patchInfo)
    }
}
