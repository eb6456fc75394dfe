package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.floatingball.DownloadEvent
import com.meta.box.data.model.game.floatingball.Status
import kotlinx.coroutines.CoroutineScope

/**
 * Emits a reviewed download event for [entity] so the download complete dialog can be shown.
 */
class ShowDownloadCompleteDialogContinuation(
    private val interactor: GameDownloadFloatingBallInteractor,
    private val entity: MetaAppInfoEntity,
    private val showDialog: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The status is always Reviewed; showDialog is passed through unchanged.
        val event = DownloadEvent(entity, Status.Reviewed(), showDialog)
        // Emits in the calling coroutine; the scope argument is unused.
        interactor.downloadEventFlow.emit(event)
    }
}
