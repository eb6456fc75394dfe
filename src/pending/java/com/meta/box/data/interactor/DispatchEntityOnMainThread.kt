package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import download.ArchiveDownloadCallback

/**
 * Passes the stored entity and its position to each callback it is invoked with.
 */
class DispatchEntityOnMainThread(private val entity: MetaAppInfoEntity, private val position: Int) :
    Function1<ArchiveDownloadCallback, Unit> {

    override fun invoke(callback: ArchiveDownloadCallback) {
        callback.onEntityDispatched(entity, position)
    }

}
