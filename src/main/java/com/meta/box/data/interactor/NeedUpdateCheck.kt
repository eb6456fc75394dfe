/*
 * Returns the resource service's answer to whether the given game needs an update.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

class NeedUpdateCheck(
    private val archiveInteractor: ArchiveInteractor,
    private val gameInfo: MetaAppInfoEntity,
) {
    suspend fun run() =
        archiveInteractor.resourceService.isNeedUpdate(gameInfo)
}
