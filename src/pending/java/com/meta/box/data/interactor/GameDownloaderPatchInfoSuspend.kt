/*
 * Requests patch info for an app, optionally forced, and discards both the result and any
 * exception it throws.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

class GameDownloaderPatchInfoSuspend(
    private val interactor: GameDownloaderInteractor,
    private val app: MetaAppInfoEntity,
    private val force: Boolean,
) {
    suspend operator fun invoke() {
        runCatching {
            interactor.requestPatchInfo(app, force)
        }
    }
}
