/*
 * Copies a project folder and turns the copy into a separate draft. It reads the source
 * editor_config_json.txt, counts local drafts whose name matches the project name to pick a "(n)"
 * suffix, then copies the folder. If the destination already holds a valid project, it copies to a
 * fresh folder under downloadDir instead. CopyRewriteJsonFileCoroutine then rewrites the copy's
 * config. The result is the copied folder only when that rewrite succeeds; any throwable gives
 * null.
 */
package app.ugc

import app.loader.copyDirectory
import app.util4.CommonUtils.Companion.md5Hex
import logging.Logger2
import app.util4.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * copy文件挂起
 */
class CopyProjectFilesCoroutine(
    private val sourceFile: File,
    private val destFile: File
) {
    suspend operator fun invoke(): File? {
        return try {
            val sourceFile = sourceFile
            var destFile = destFile
            // 搜索草稿列表，获取同名草稿数量用于复制后重命名
            val drafts = EditorLocalHelper.loadDraftList()
            val jsonFile = File(sourceFile, "editor_config_json.txt")
            val configJsonEntity = withContext(Dispatchers.IO) {
                jsonFile.fromJsonEditorConfig()
            }
            val projectName = configJsonEntity?.name ?: ""
            // A draft matches if its name up to the first "(" equals the project name. For
            // example, drafts "Demo" and "Demo(1)" give index 2, so the copy becomes "Demo(2)".
            val index = drafts.count {
                val name = it.jsonConfig.name
                val prefix = name?.let { fullName ->
                    val lastIndex = fullName.indexOf("(").let { index ->
                        if (index == -1) {
                            fullName.length
                        } else index
                    }
                    fullName.subSequence(0, lastIndex)
                }
                prefix == projectName
                        || it.jsonConfig.name.equals(projectName)
            }

            var newProjectName = projectName
            // 如果文件已经存在，则替换掉文件夹名称，重命名
            if (destFile.exists() && withContext(Dispatchers.IO) {
                    ProjectFileValidator(destFile).isCorrectProjectFile()
                }) {
                // The folder name is the md5 of the source name plus the current time, which keeps
                // it distinct from the existing folder.
                destFile = File(editorLocalFuncListener.downloadDir, md5Hex(sourceFile.name + System.currentTimeMillis()))
            }
            copyDirectory(sourceFile, destFile)
            if (index > 0) {
                newProjectName = "$projectName(${index})"
            }
            // With no earlier copy IDs this is just the source fileId, or null if that is missing.
            // Otherwise the source fileId is appended, so [a] with fileId b becomes [a, b].
            val copyFileIdList =
                if (configJsonEntity?.copyFileIdList.isNullOrEmpty()) configJsonEntity?.fileId?.let {
                    CommonUtils.arrayListOfValues(it)
                } else configJsonEntity?.copyFileIdList?.let {
                    ArrayList(it).apply {
                        configJsonEntity.fileId?.let { it1 ->
                            add(it1)
                        }
                    }
                }
            // 复制成功后重写json文件
            val rewritten = withContext(Dispatchers.IO) {
                CopyRewriteJsonFileCoroutine(destFile, newProjectName, copyFileIdList)()
            }
            if (rewritten) destFile else null
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            Logger2.d("复制失败 $throwable")
            null
        }
    }
}
