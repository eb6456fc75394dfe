/*
 * Decides whether a game counts as installed, with the order of package manager, virtual, emulator
 * ROM and archive checks set by the source.
 */
package com.meta.box.data.interactor

import android.content.Context
import delegate.GameArchiveManager

class IsGameInstalledContinuation(
    val source: String,
    val context: Context,
    val packageName: String?,
    val repository: LaunchGameInteractor,
    val forceRefresh: Boolean
) {

    suspend operator fun invoke(): Boolean {
        val pkg = packageName
        // For ANDROID_SYSTEM, when the name is null or empty or the package manager lookup fails,
        // the virtual check decides, with null meaning false.
        if (source == "ANDROID_SYSTEM") {
            // A package known to the system counts as installed
            if (!pkg.isNullOrEmpty()) {
                if (!runCatching { context.packageManager.getApplicationInfo(pkg, 0) }.isFailure) {
                    return true
                }
            }
            val virtualResult = repository.checkVirtualAssistInstalled(packageName, forceRefresh)
            return virtualResult ?: false
        } else {
            val virtualResult2 = repository.checkVirtualAssistInstalled(packageName, forceRefresh)
            virtualResult2?.let { return it }
            var emulatorResult = false
            val metaService = repository.metaService.value
            if (metaService.isEmulatorGameAndRomInstalled(pkg)) {
                emulatorResult = true
            } else {
                // A failing archive check counts as not installed
                emulatorResult = runCatching { GameArchiveManager.checkGameArchive(packageName) }.getOrDefault(false)
            }
            return emulatorResult
        }
    }
}
