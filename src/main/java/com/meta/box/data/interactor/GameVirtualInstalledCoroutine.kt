/*
 * Coroutine block that reports whether a package is installed. It uses the owner's virtual assist
 * check, and falls back to the runtime install check only when that check returns null.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.CoroutineScope
import app.delegate.AppRuntime

class GameVirtualInstalledCoroutine(
    private val owner: LaunchGameInteractor,
    private val packageName: String
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val installed: Boolean? = owner.checkVirtualAssistInstalled(
            packageName,
            true
        );
        if (installed != null) {
            return installed
        }
        // Any failure of the fallback check counts as not installed
        return runCatching {
            AppRuntime.isInstalled(packageName)
        }.getOrDefault(false)
    }
}
