/*
 * Wraps an onSucceed call, with the error code, game entity and unzipped file, as a lambda that
 * can be applied to any DownloadListener.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File

private fun dispatchApkOnMain(
    errorCode: Int,
    entity: MetaAppInfoEntity,
    unzipFile: File,
): (GameDownloaderInteractor.DownloadListener) -> Unit = { callback ->
    callback.onSucceed(errorCode, entity, unzipFile)
}
