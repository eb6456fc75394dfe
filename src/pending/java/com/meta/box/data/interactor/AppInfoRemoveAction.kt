/*
 * Callback that takes a Throwable and removes the entity's id from the holder's activeTasks; the
 * throwable itself is ignored.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

class AppInfoRemoveAction(
    private val cacheHolder: UniGameStatusInteractor,
    private val entity: MetaAppInfoEntity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        cacheHolder.activeTasks.remove(entity.id)
    }
}
