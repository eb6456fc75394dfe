/*
 * Forwards a download progress update to the listeners in callbacks through runOnMainThread, where
 * ArchiveInteractor uses dispatch.
 */
package com.meta.box.data.interactor

import com.meta.box.data.interactor.GameDownloaderInteractor.DownloadListener
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.LifecycleCallback

private fun dispatchDownloadProgress(
    callbacks: LifecycleCallback<DownloadListener>,
    entity: MetaAppInfoEntity,
    progress: Float,
    status: Int,
) {
    callbacks.runOnMainThread {
        onProgress(entity, progress, status)
    }
}
