package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

private suspend fun GameDownloaderInteractor.updateMyGameInfo(
    entity: MetaAppInfoEntity,
    percent: Float
) {
    AppLogger.log("updateMyGameInfo id:%s package:%s percent:%s".format(entity.id, entity.packageName, percent))
    // Saves the entity with its percent, then updates the percent by package name separately.
    repository.saveMyGameInfo(entity, percent)
    repository.updatePercent(entity.packageName, percent)
}
