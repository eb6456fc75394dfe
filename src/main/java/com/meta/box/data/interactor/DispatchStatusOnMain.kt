/*
 * Wraps an onIntercept call, with the game entity and error code, as a lambda that can be applied
 * to any DownloadListener.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

private fun dispatchStatusOnMain(
    entity: MetaAppInfoEntity,
    errorCode: Int,
): (GameDownloaderInteractor.DownloadListener) -> Unit = { callback ->
    callback.onIntercept(entity, errorCode)
}
