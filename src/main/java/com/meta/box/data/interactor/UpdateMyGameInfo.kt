/*
 * Records a game's download progress: it logs the values, then writes the percent to the
 * repository twice, once through the game info and once keyed by package name.
 */
package com.meta.box.data.interactor

import logging.Logger2

import com.meta.box.data.model.game.MetaAppInfoEntity

internal suspend fun GameDownloaderInteractor.updateMyGameInfo(
    entity: MetaAppInfoEntity,
    percent: Float
) {
    Logger2.log("updateMyGameInfo id:%s package:%s percent:%s".format(entity.id, entity.packageName, percent))
    repository.updateMyGameInfo(entity, percent)
    repository.updatePercent(entity.packageName, percent)
}
