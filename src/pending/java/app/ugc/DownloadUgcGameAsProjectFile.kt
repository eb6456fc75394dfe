/*
 * Downloads a zip into the temp directory and checks it against the given sha1. It then extracts
 * the zip into a new folder under the download directory and writes a fresh editor_config_json.txt
 * built from the constructor's metadata. Next it fetches the asset list into that folder and
 * deletes the temporary zip. The result is the folder, or null when the download check or the
 * extraction fails.
 */
package app.ugc

import archive.ZipUtils
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.util.GsonUtil
import app.util4.CommonUtils.Companion.md5Hex
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

class DownloadUgcGameAsProjectFile(
    private val sourceUrl: String,
    private val sha1: String,
    private val fileNamePrefix: String,
    private val description: String,
    private val author: String,
    private val category: String,
    private val tags: String,
    private val version: String,
    private val zipUrl: String,
) {
    suspend fun download(): File? {
        // editor local function listener
        val fileLocator = editorLocalFuncListener
        val tempDir = fileLocator.tempDir
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        // Naming the temp zip after the URL's MD5 means every download of one URL uses the same
        // path.
        val fileName = md5Hex(sourceUrl)
        val filePath = tempDir.resolve(fileName)
        val checkZipResult = EditorLocalHelper.downloadAndVerifyZip(ur = sourceUrl, sha1 = sha1, zipFilePath = filePath)
        // A failed download or checksum check leaves no zip behind; errors during deletion are
        // ignored.
        if (!checkZipResult) {
            runCatching {
                filePath.deleteRecursively()
            }
            return null
        }

        // The timestamp gives separate folders for repeated downloads that share one prefix.
        val unzippedProjectName =
            md5Hex("$fileNamePrefix${System.currentTimeMillis()}")
        val unzippedDir = editorLocalFuncListener.downloadDir.resolve(unzippedProjectName)
        val outputEntity = EditorConfigJsonEntity(
            name = fileNamePrefix,
            desc = description,
            creator = author,
            mainCategoryId = category,
            label = tags,
            gameCode = md5Hex("${editorLocalFuncListener.fileName}${System.currentTimeMillis()}"),
            version = version,
            createTs = System.currentTimeMillis(),
        )

        val targetDir = withContext(Dispatchers.IO) {
            runCatching {
                ZipUtils.ZipFile(filePath).extractZipTo(unzippedDir)

                // Any config shipped inside the zip is overwritten by the newly built entity.
                val outputFile = unzippedDir.resolve("editor_config_json.txt")
                outputFile.writeText(
                    GsonUtil.plainGson.toJson(outputEntity)
                )
                unzippedDir
            }.onFailure {
                it.printStackTrace()
                Logger2.d("解压失败 $it")
            }.getOrNull()
        }

        EditorLocalHelper.downloadAssetList(ur = zipUrl, outputDir = unzippedDir)
        // The temporary zip is removed after extraction, whatever the extraction's outcome.
        runCatching {
            filePath.deleteRecursively()
        }

        return targetDir
    }
}
