/*
 * Receives patch progress as a Number, logs it as a float, and dispatches it for the entity on the
 * main thread through the current progress callback.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import timber.log.Timber

class PatchProgressListener(
    private val metaInteractor: GameDownloaderInteractor,
    private val entity: MetaAppInfoEntity,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val progress = (p1 as Number).toFloat()
        Timber.d("meta-patcher patch progress:%s", progress)
        metaInteractor.progressCallback.value.runOnMainThread(ProgressDispatcher(entity, progress))
    }
}
