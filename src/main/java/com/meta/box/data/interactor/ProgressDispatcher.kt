/*
 * A function object that passes the captured game's id and progress value to whichever (Long,
 * Float) listener it is called with.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

internal class ProgressDispatcher(
    private val entity: MetaAppInfoEntity,
    private val progress: Float
) : ((Long, Float) -> Unit) -> Unit {

    override fun invoke(listener: (Long, Float) -> Unit) {
        listener(entity.id, progress)
    }
}
