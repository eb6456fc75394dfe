/*
 * Emits one success DownloadEvent for a given app entity onto the floating-ball interactor's event
 * flow; emitSucceed suspends for as long as that flow's emit does.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.floatingball.DownloadEvent
import com.meta.box.data.model.game.floatingball.Status

class DownloadSucceedEmitter(
    private val interactor: GameDownloadFloatingBallInteractor,
    private val entity: MetaAppInfoEntity,
    private val source: Int,
) {

    suspend fun emitSucceed() {
        interactor.downloadEventFlow.emit(
            DownloadEvent(
                entity, Status.Success(),
                source == 1
            )
        )
    }
}
