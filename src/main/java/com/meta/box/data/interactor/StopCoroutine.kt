/*
 * Asks the assist bridge to stop the download identified by the entity's id and package name.
 */
package com.meta.box.data.interactor

import assist.AssistPlugin
import com.meta.box.data.model.game.MetaAppInfoEntity

private suspend fun GameDownloaderInteractor.stopCoroutine(entity: MetaAppInfoEntity) {
    AssistPlugin.bridge.stopDownload(entity.id, entity.packageName)
}
