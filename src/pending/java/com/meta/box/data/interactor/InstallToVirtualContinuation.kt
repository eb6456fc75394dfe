/*
 * Publishes the game's install progress: it emits an installing state, waits, asks the status
 * interactor to install the apk, optionally deletes the file on the IO dispatcher, and ends with
 * either a failure state or two completion states.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.exception.CodedException
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Installs the apk into the virtual space and publishes the install states of the game.
 * Failures while deleting the apk afterwards are ignored.
 */
class InstallToVirtualContinuation(
    private val gameStatusInteractor: UniGameStatusInteractor,
    private val appInfo: MetaAppInfoEntity,
    private val apkFile: File,
    private val deleteApkAfterInstall: Boolean,
) {
    suspend operator fun invoke() {
        // Every emit below goes to the status flow keyed by this app's id and package name.
        with(gameStatusInteractor.statusFlow(appInfo.id, appInfo.packageName)) {
            emit(UIState.Installing(appInfo))
            // Pauses ten seconds before installing.
            delay(10000)
            val (success, code, reason) = gameStatusInteractor.installApk(appInfo, apkFile)
            // On failure the code and reason are wrapped in a CodedException, and returning here
            // skips deletion and both completion states.
            if (!success) {
                emit(UIState.InstallFailure(appInfo, CodedException(code, cause = reason)))
                return
            }
            // An exception from deleting is swallowed, so the completion states are still emitted.
            kotlin.runCatching {
                if (deleteApkAfterInstall) {
                    withContext(Dispatchers.IO) { apkFile.delete() }
                }
            }
            emit(UIState.InstalledComplete(appInfo))
            emit(UIState.Installed(appInfo))
        }
    }
}
