/*
 * Publishes an update-pack patching state with the given progress to one game's status flow, which
 * is selected by game id and package name.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.Extra
import com.meta.box.data.model.game.UIState

class UpdatePackPatchingEmitter(
    private val interactor: UniGameStatusInteractor,
    private val gameId: Long,
    private val progress: Float,
) {

    suspend fun emitPatching() {
        // App info is loaded first because its package name selects the flow and the entity is
        // embedded in the emitted state.
        val metaAppInfoEntity = interactor.loadAppInfo(gameId, false)

        interactor.statusFlow(
            gameId,
            metaAppInfoEntity.packageName
        ).emit(
            UIState.UpdatePackPatching(
                metaAppInfoEntity,
                Extra(true),
                progress
            )
        )
    }
}
