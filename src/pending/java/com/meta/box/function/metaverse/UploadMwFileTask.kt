/*
 * Uploads a local file named by an UploadFileFeature and reports the remote result to callbackId
 * under "upload_single_file". The file must exist and sit inside either the app files directory or
 * the screenshot cache directory. The upload goes through an UploadFileInteractor fetched from
 * Koin. Every failure, including unexpected exceptions, is turned into an error result.
 */
package com.meta.box.function.metaverse

import com.meta.biz.ugc.model.feature.UploadFileFeature
import com.meta.box.data.interactor.UploadFileInteractor
import java.io.File
import app.download2.AppPaths
import org.koin.core.context.GlobalContext

internal suspend fun uploadMwFile(
    filePath: UploadFileFeature?,
    callbackId: String
) {
    try {
        // A null feature and a null path both give code 1001.
        val path =
            filePath?.filePath
                ?: throw MetaverseException(
                    errorCode = 1001,
                    errorMsg = "src file not exist or path is empty"
                )
        val file = File(path)
        // An empty path is also reported with code 1001, the same as a missing file.
        if (path.isEmpty() || !file.exists()) {
            throw MetaverseException(
                errorCode = 1001,
                errorMsg = "src file not exist or path is empty"
            )
        }
        // 上传文件必须位于应用文件目录或截图目录内
        if (!isInsideDir(file, AppPaths.appFilesDir) && !isInsideDir(file, AppPaths.roleScreenshotsCacheDir)) {
            throw MetaverseException(
                errorCode = 1001,
                errorMsg = "invalid filePath"
            )
        }
        val uploadFileInteractor =
            GlobalContext.get().get<UploadFileInteractor>()
        val uploadSingle =
            uploadFileInteractor.uploadSingle(file, "mw-user-avatar", true)
        // Success also requires non-empty data. Otherwise the interactor's code and message are
        // used, defaulting to 1004 and a generic message.
        if (uploadSingle.isSuccess && !uploadSingle.data.isNullOrEmpty()) {
            sendResult(
                callbackId, "upload_single_file",
                mapOf("code" to 200, "data" to uploadSingle.data)
            )
        } else {
            throw MetaverseException(
                uploadSingle.code ?: 1004,
                uploadSingle.message ?: "invoke uploadSingle error"
            )
        }
    } catch (throwable: Throwable) {
        // Only a MetaverseException carries its own code. Any other throwable reports 1000.
        var errorCode = 1000
        if (throwable is MetaverseException) {
            errorCode = throwable.errorCode
        }
        sendResult(
            callbackId, "upload_single_file",
            mapOf("code" to errorCode, "data" to null, "errMsg" to throwable.message)
        )
    }
}

/**
 * Compares canonical paths component by component, so "/data/files2/a" does not count as inside
 * "/data/files".
 */
private fun isInsideDir(file: File, dir: File): Boolean {
    return file.canonicalFile.startsWith(dir.canonicalFile)
}
