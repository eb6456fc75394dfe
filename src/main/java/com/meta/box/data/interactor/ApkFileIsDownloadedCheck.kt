/*
 * Decides whether an APK file on disk matches the expected download by checking, in order, that it
 * exists, its byte length and its central-directory hash against the entity's recorded values.
 */
package com.meta.box.data.interactor

import app.delegate.AppRuntime
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File

class ApkFileIsDownloadedCheck(
    val entity: MetaAppInfoEntity,
    val apkFile: File
) {
    // Any failure while checking counts as "not downloaded".
    fun check(): Boolean = runCatching {
        // The checks are ordered from cheap to costly, so a missing file or a size mismatch
        // returns false before any hashing happens.
        apkFile.exists() &&
                apkFile.length() == entity.downloadFileSize &&
                AppRuntime.getAppManager().getCentralDirHash(apkFile) == entity.remoteCentralDirectorySHA1
    }.run {
        // getOrThrow runs only after isSuccess is true, so it cannot throw here.
        isSuccess && getOrThrow()
    }
}
