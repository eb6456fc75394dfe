/*
 * Holds a failed download's entity, id and status as a function object that reports that failure
 * to whichever listener it is invoked with.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.interactor.GameDownloaderInteractor.DownloadListener

class DispatchOnMainThread(
    private val entity: MetaAppInfoEntity,
    private val downloadId: Long,
    private val status: Int
) : (DownloadListener) -> Unit {
    override fun invoke(listener: DownloadListener) {
        listener.onFailed(entity, downloadId, status)
    }
}
