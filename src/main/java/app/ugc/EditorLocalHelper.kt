/*
 * Keeps downloaded editor templates and local drafts on disk and reads them back. A template is
 * re-fetched only when the version in its config file differs from the remote one or its asset
 * list is missing. When re-fetching, the zip download with its SHA-1 check and the asset list
 * download run side by side, and the project counts as ready only when both succeed. Drafts are
 * read by scanning the download directory for valid project folders and parsing each folder's
 * config file.
 */
package app.ugc

import app.media.image.GlideImageLoader
import app.util.toFileName
import app.ugc.editorLocalFuncListener
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.biz.ugc.model.UgcDraftInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

object EditorLocalHelper {

    suspend fun needsProjectUpdate(projectDir: File, remoteVersion: String?): Boolean {
        return try {
            val jsonFile = File(projectDir, "editor_config_json.txt")
            val liveJson = withContext(Dispatchers.IO) {
                jsonFile.fromJsonEditorConfig()
            }!!

            // Returns false only when the stored version equals remoteVersion and Asset_Data_List
            // exists. A missing or unparsable config file, including a null parse hit by the
            // non-null assertion, lands in the catch and forces an update.
            val isVersionNewest = liveJson.version == remoteVersion
            val assetsExited = File(projectDir,
                "Asset_Data_List").exists()
            !(isVersionNewest && assetsExited)
        } catch (e: Throwable) {
            // 出错，强制更新
            true
        }
    }

    suspend fun loadDraftList(): List<UgcDraftInfo> {
        val projectsDir = editorLocalFuncListener.getDownloadDir()
        return loadDraftInfoList(projectsDir)
    }

    // 获取加载模版内容的资源
    suspend fun downloadProjectFile(editor: EditorTemplate): File? {
        val extractDir = editorLocalFuncListener.getExtractDir()
        if (!extractDir.exists()) extractDir.mkdirs()
        val editGameFileUrl = editor.fileUrl ?: return null
        val zipFile = File(extractDir, editGameFileUrl.zipUrl.toFileName())
        val projectsDir = editorLocalFuncListener.getRootDir()
        // The unzip folder takes the zip file's name, so the same zip URL always maps to the same
        // project folder under the root directory.
        val targetUnZipDir = File(projectsDir, zipFile.name)

        val needsUpdate = needsProjectUpdate(targetUnZipDir, editor.version)
        if (!needsUpdate) return targetUnZipDir

        // coroutineScope waits for both child jobs and cancels the sibling if one throws.
        return coroutineScope {
            // Resolves to null on a failed download or checksum mismatch; otherwise it resolves to
            // whatever the unzip step returns.
            val zipJob = async {
                if (downloadAndVerifyZip(
                        editGameFileUrl.zipUrl,
                        editGameFileUrl.zipUrlSha1,
                        zipFile
                    )
                ) {
                    val gameModel = EditorConfigJsonEntity(
                        name = editor.name,
                        gameIdentity = editor.gameIdentity,
                        icon = editor.icon,
                        version = editor.version,
                        gid = editor.gid,
                        packageName = editor.packageName,
                        parentPackageName = editor.packageName
                    )
                    withContext(Dispatchers.IO) {
                        UnZipTemplateFile(zipFile, targetUnZipDir, gameModel).invoke()
                    }
                } else {
                    null
                }
            }

            val assetJob = async {
                downloadAssetList(editGameFileUrl.assetDataListUrl, targetUnZipDir)
            }
            val zipTargetFile = zipJob.await()
            val assetListFile = assetJob.await()
            // A successful unzip is still reported as null when the asset list failed. The next
            // call then sees the missing Asset_Data_List and downloads again.
            if (assetListFile != null) zipTargetFile else null
        }
    }

    /**
     * 下载资源列表
     */
    suspend fun downloadAssetList(assetDataListUrl: String, targetUnZipDir: File): File? {
        return try {
            val scaledFile = File(targetUnZipDir, "Asset_Data_List")
            val scale = withContext(Dispatchers.IO) {
                // The result is cast to Boolean, and any exception here, including a failed cast,
                // makes the method return null.
                DownloadAssetsSuccessCheck(scaledFile, assetDataListUrl, null).invoke(this, null) as Boolean
            }
            if (scale) {
                scaledFile
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 下载zip文件
     */
    suspend fun downloadAndVerifyZip(
        url: String,
        sha1Remote: String,
        zipFile: File
    ): Boolean {
        return try {
            // Deleting first keeps an older zip at the same path from being hashed if the new
            // download writes nothing.
            zipFile.delete()
            val bool = GlideImageLoader.downloadFile(zipFile, url)
            val start = System.currentTimeMillis()
            val sha1 = withContext(Dispatchers.IO) {
                Sha1OfZipFile(zipFile).sha1()
            }
            Timber.i("计算sha1时间: ${System.currentTimeMillis() - start} 本地sha1:$sha1 远端sha1:$sha1Remote 是否一致:${sha1 == sha1Remote}")

            // The hash is computed even after a failed download. Success needs both the download
            // flag and an exact, case-sensitive match with the remote SHA-1.
            if (!bool || sha1 != sha1Remote) {
                Timber.d("下载失败: $url, $zipFile")
                return false
            }
            true
        } catch (e: Throwable) {
            Timber.d("下载zip失败 $e")
            false
        }
    }

    suspend fun loadDraftInfoList(
        projectsDir: File?
    ): List<UgcDraftInfo> {
        if (projectsDir == null) return arrayListOf()
        val files = projectsDir.listFiles()
            ?: return arrayListOf()

        // filter is inline, so the suspending withContext call is allowed inside its lambda. Each
        // folder is checked on the IO dispatcher.
        files.filter {
            withContext(Dispatchers.IO) {
                ProjectFileValidator(it).isCorrectProjectFile()
            }
        }.map {
            File(it, "editor_config_json.txt") to it
        }.sortedWith(ModifiedTimeComparator<Pair<File, File>>())
            .mapNotNull {
                val (jsonConfigFile, file) = it
                try {
                    val jsonConfig = withContext(Dispatchers.IO) {
                        jsonConfigFile.fromJsonEditorConfig()
                    }!!
                    UgcDraftInfo(
                        path = file.absolutePath,
                        jsonConfig = jsonConfig
                    ).apply {
                        // lastModifiedTime comes from the config file's timestamp, not the
                        // folder's.
                        lastModifiedTime = jsonConfigFile.lastModified()
                    }
                } catch (e: Throwable) {
                    Timber.d("读取文件出错 $e")
                    null
                }
            }.run {
                val mutableList = arrayListOf<UgcDraftInfo>()
                forEach {
                    // Drafts with a null or empty fileId are dropped even though their config
                    // parsed.
                    if (!it.jsonConfig.fileId.isNullOrEmpty()) {
                        mutableList.add(it)
                    }
                }
                mutableList
            }.run {
                return toMutableList()
            }
    }
}
