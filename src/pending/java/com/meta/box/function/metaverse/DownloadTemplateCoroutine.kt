/*
 * Downloads an editor template's project file, copies it into the editor listener's download
 * directory, and reports the outcome through EditorLocalMVCallback as a type 4 message.
 * DownloadTemplateCoroutine.run drives the flow, while CopyProjectFilesCoroutine resolves the
 * destination and hands the copy to the IO dispatcher. Each failure stops the flow with its own
 * code, so a run that completes sends one report.
 */
package com.meta.box.function.metaverse

import com.meta.biz.ugc.model.EditorTemplate
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ugc.EditorLocalHelper

class DownloadTemplateCoroutine(private val template: EditorTemplate) {

    suspend fun run() {
        val file = EditorLocalHelper.downloadProjectFile(template)
        // A null download reports code 501 and skips the copy.
        if (file == null) {
            EditorLocalMVCallback.report(
                hashMapOf(
                    "type" to 4,
                    "code" to 501,
                    "message" to "下载失败"
                )
            )
            return
        }
        val newFile = withContext(Dispatchers.IO) { CopyProjectFilesCoroutine(file).run() }
        if (newFile == null) {
            EditorLocalMVCallback.report(
                hashMapOf(
                    "type" to 4,
                    "code" to 502,
                    "message" to "复制失败"
                )
            )
        } else {
            // A successful report carries the copied file's path, plus the template's gid as
            // parentId, in typeData.
            EditorLocalMVCallback.report(
                hashMapOf(
                    "type" to 4,
                    "code" to 200,
                    "message" to "成功",
                    "typeData" to hashMapOf(
                        "path" to newFile.absolutePath,
                        "parentId" to template.gid
                    )
                )
            )
        }
    }
}

class CopyProjectFilesCoroutine(private val file: File) {

    suspend fun run(): File? {
        val name = file.name
        // 监听器尚未初始化时按 lateinit 的方式报错
        val listener = com.google.gson.internal.k_2.b
            ?: throw UninitializedPropertyAccessException("editorLocalFuncListener")
        // The copy keeps the source file's name inside the listener's downloadDir.
        val destFile = File(listener.downloadDir, name)
        return withContext(Dispatchers.IO) { ugc.CopyProjectFilesCoroutine(file, destFile).run() }
    }
}
