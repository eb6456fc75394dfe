/*
 * Pauses the given app's download through the owner's status interactor, then calls the owner's
 * emitStart, in that order.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

class PauseAutoDownloadCoroutine(
    private val owner: GameAutoDownloadInteractor,
    private val appInfo: MetaAppInfoEntity
) {
    suspend fun run() {
        owner.uniGameStatusInteractor.pauseDownload(appInfo)
        owner.emitStart()
    }
}
