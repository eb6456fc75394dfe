/*
 * Binds a download's entity and list position into a function, so that each DownloadListener it is
 * applied to receives onStart with them.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.interactor.GameDownloaderInteractor.DownloadListener

class DispatchEntityOnMainThread(private val entity: MetaAppInfoEntity, private val position: Int) :
    Function1<DownloadListener, Unit> {

    override fun invoke(callback: DownloadListener) {
        callback.onStart(entity, position)
    }

}
