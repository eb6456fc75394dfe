/*
 * A suspend function object that passes an app entity's package name and delete-reinstall flag to
 * mu.v_2.c.c, logging any failure instead of rethrowing it.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class DeleteOldApkCoroutine(private val entity: MetaAppInfoEntity) :
        suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Catching Throwable means the caller never sees an error here, only a debug log.
        try {
            mu.v_2.c.c(entity.packageName, entity.isDeleteReInstallUpdate)
        } catch (th: Throwable) {
            Timber.d(th, "UninstallOrDelete old apk fail")
        }
    }

}
