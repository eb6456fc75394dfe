/*
 * Wraps a download-percent query as a suspend function object; the interactor and entity are
 * captured once, and the lookup runs again on each invoke.
 */
package com.meta.box.util.extension

import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity

class DownloadPercentSuspendLambda(
    private val repository: UniGameStatusInteractor,
    private val entity: MetaAppInfoEntity,
) : suspend () -> Int? {
    override suspend operator fun invoke(): Int? {
        return repository.getDownloadPercent(entity)
    }
}
