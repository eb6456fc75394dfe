/*
 * Copies a role screenshot named in a params map into the screenshot cache directory and reports
 * the outcome to callbackId under "copy_role_screenshot". All inputs are checked before copying.
 * Any failure becomes an error result instead of being thrown to the caller.
 */
package com.meta.box.function.metaverse

import java.io.File
import app.download2.AppPaths

internal suspend fun copyRoleScreenshot(
    params: Map<String, Any>?,
    callbackId: String
) {
    try {
        // Null params, a blank or missing srcPath or targetFilename, or a value that is not a
        // String all fail with code 1000.
        val piece = params
            ?: throw MetaverseException(errorCode = 1000, errorMsg = "empty params")
        val srcPath = piece["srcPath"] as? String
        if (srcPath.isNullOrBlank()) throw MetaverseException(errorCode = 1000, errorMsg = "invalid srcPath")
        val targetFilename = piece["targetFilename"] as? String
        if (targetFilename.isNullOrBlank()) throw MetaverseException(errorCode = 1000, errorMsg = "invalid targetFilename")
        val p = File(srcPath)
        // 源文件必须位于应用文件目录内
        if (!p.canonicalFile.startsWith(AppPaths.appFilesDir.canonicalFile)) throw MetaverseException(errorCode = 1000, errorMsg = "invalid srcPath")
        if (!p.exists() || !p.isFile) throw MetaverseException(errorCode = 1000, errorMsg = "invalid source file")
        val dir = AppPaths.roleScreenshotsCacheDir
        if (!dir.exists()) dir.mkdirs()
        val target = File(dir, targetFilename)
        // 目标文件不能跳出截图目录
        if (!target.canonicalFile.startsWith(dir.canonicalFile)) throw MetaverseException(errorCode = 1000, errorMsg = "invalid targetFilename")
        // An existing file with the same name is replaced.
        p.copyTo(target, overwrite = true)
        sendResult(callbackId, "copy_role_screenshot", mapOf("code" to 200, "data" to target.absolutePath))
    } catch (e: Throwable) {
        // Errors that are not MetaverseException, such as IO failures from copyTo, report code
        // 1000.
        val code = if (e is MetaverseException) {
            e.errorCode
        } else {
            1000
        }
        sendResult(callbackId, "copy_role_screenshot", mapOf("code" to code, "data" to null, "errMsg" to e.message))
    }
}
