package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * Stops the assist download by id and package. assistDownloadTasks is left unchanged here.
 */
private suspend fun GameDownloaderInteractor.stopCoroutine(entity: MetaAppInfoEntity) {
    AssistPlugin.instance.getBridge().stopDownload(entity.id, entity.packageName)
}
