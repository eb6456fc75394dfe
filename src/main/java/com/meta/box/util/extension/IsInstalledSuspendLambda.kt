/*
 * Defers entity.isInstalled() into a suspend function object that is evaluated again on each
 * invocation.
 */
package com.meta.box.util.extension

import com.meta.box.data.model.game.MetaAppInfoEntity

class IsInstalledSuspendLambda(private val entity: MetaAppInfoEntity) : suspend () -> Boolean {
    override suspend operator fun invoke(): Boolean {
        return entity.isInstalled()
    }
}
