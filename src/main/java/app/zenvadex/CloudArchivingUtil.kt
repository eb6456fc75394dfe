/*
 * Moves an editor game directory to and from cloud storage. On upload, the config is parsed and
 * any local thumbnail is uploaded. The directory is then zipped by zipCloudArching and checked
 * against the cloud quota. The zip's md5 is computed, the zip is uploaded, and the archive is
 * saved remotely, after which the cloud id is written back into the local json. On download, the
 * download info is fetched and the zip is downloaded through a callback bridged into a suspension,
 * then handed on for unpacking. Every service is resolved lazily from Koin, so Koin must be
 * started before any upload, download or init call.
 */
package app.zenvadex

import android.content.Context
import app.api.ApiService
import app.data.api.MetaApiService
import app.download2.AppPaths
import app.download2.SimpleDownloader
import app.kv.MetaKVStore
import app.ugc.EditorConfigParser
import app.ugc.EditorLocalHelper
import app.ugc.RewriteJsonFile
import app.ugc.SetCloudIdAction
import app.util6.FileCheckCoroutine
import app.util6.FileSizeCalculator
import app.util6.TimeFormatter
import app.util6.ZipEntryWriter
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.UploadFileInteractor
import com.meta.box.function.editor.BackupFileFilter
import com.meta.box.function.metaverse.KoinHolder
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.editor.CloudDownloadInfo
import kotlinx.coroutines.withContext
import org.koin.core.KoinApplication
import timber.log.Timber
import java.io.File

object CloudArchivingUtil {
    /**
     * Resolved on first access only; if Koin is not started this throws, and because a Kotlin lazy
     * delegate keeps no value after an exception, a later access retries the lookup.
     */
    private val uploadService: UploadFileInteractor by lazy {
        val ka: KoinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        ka.koin.get<UploadFileInteractor>()
    }
    private val context: Context by lazy {
        val ka: KoinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        ka.koin.get<Context>()
    }
    private val cloudApi: MetaApiService by lazy {
        val ka: KoinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        ka.koin.get<MetaApiService>()
    }
    internal val apiService: ApiService by lazy {
        val ka: KoinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        ka.koin.get<ApiService>()
    }
    private val kvStore: MetaKVStore by lazy {
        val ka: KoinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        ka.koin.get<MetaKVStore>()
    }

    /**
     * A linked set keeps insertion order and ignores duplicates; lookups are exact, case-sensitive
     * string matches.
     */
    val excludedNames = linkedSetOf(
        "node_modules",
        "JavaScripts",
        "TempPrefabs",
        "UI",
        "Prefabs",
        "Materials",
        "dist",
        "Pictures",
        "Levels",
        "Config",
        "editor_config_json.txt",
        "game.desc",
        "Local_Asset_List",
        "All_Json",
        "Asset_Data_List",
        "UGC.project",
        "ugcRWFile",
        "android_backup.zip",
        "Log",
    )
    /**
     * Starts as an empty string, is replaced by init(), and becomes null when the config response
     * carries no data.
     */
    var cacheKey: String? = ""



    /**
     * 上传云存档
     */
    suspend fun uploadArchive(dir: File): DataResult<EditorConfigJsonEntity> {
        Timber.i("开始上传云存档")
        // The parser runs on IO; a null result ends the upload before any network call.
        val jsonFile = File(dir, "editor_config_json.txt")
        val editorConfigJson = withContext(
            Dispatchers.IO,
            EditorConfigParser(jsonFile, null) as suspend CoroutineScope.() -> EditorConfigJsonEntity?
        ) ?: return DataResult.error("获取配置文件出错!")

        //首先更新缩略图
        editorConfigJson.thumb?.let { oldThumb ->
            if (!oldThumb.startsWith("http")) {
                var thumb = oldThumb
                if (!oldThumb.startsWith("http")) {
                    oldThumb.let {
                        // Prefers a same-named file in the directory's Pictures folder, e.g. thumb
                        // "/x/a.png" becomes "dir/Pictures/a.png" when that file exists; otherwise
                        // the stored path is uploaded as is.
                        val thumbFile = File(dir.absolutePath)
                        val newThumb = File(thumbFile, "Pictures")
                        val oldThumbFile = File(it)
                        val newThumbFile = File(newThumb, oldThumbFile.name)
                        if (newThumbFile.exists()) {
                            thumb = newThumbFile.absolutePath
                        }
                    }
                }
                val thumbFile = File(thumb)
                val picRes = uploadService.uploadSingle(thumbFile, "game-onfile", false)
                if (picRes.isSuccess) {
                    // Replacing the path in the in-memory config makes saveCloudArchive below send
                    // the remote thumbnail URL.
                    editorConfigJson.thumb = picRes.data!!
                } else {
                    return DataResult.error("上传图片失败: ${picRes.message}")
                }
            }
        }

        // The zip is written inside dir itself and is deleted only on the success path at the end.
        val zipRes = zipCloudArching(dir, "cloudArchiving.zip")
        if (!zipRes.isSuccess) return DataResult.error(zipRes.message)
        val cloudArchivingZip = zipRes.data!!
        //判断剩余空间
        val spaceRes = cloudApi.getCloudSpaceInfo().first()
        val cloudInfo = spaceRes?.data
        // The quota check runs only when the space request succeeded with data, so a failed or
        // null response lets the upload continue. Example: capacity 100 with 95 used leaves 5, and
        // a zip of length 6 returns code -2.
        if (spaceRes != null && spaceRes.isSuccess && cloudInfo != null) {
            val remain = cloudInfo.totalCapacity - cloudInfo.useFileSize
            if (cloudArchivingZip.length() > remain) {
                return DataResult.error("剩余云空间不足", null, -2)
            }
        }

        if (cloudArchivingZip.length() <= 0 || !cloudArchivingZip.exists()) {
            return DataResult.error("压缩文件出错, 文件不存在")
        }
        //计算文件md5
        val md5 = withContext(Dispatchers.IO) { FileCheckCoroutine(cloudArchivingZip).md5Low() }
            ?: return DataResult.error("计算md5出错!")

        val fileRes =
            uploadService.uploadSingle(cloudArchivingZip, "game-onfile", false)
        if (!fileRes.isSuccess) return DataResult.error("上传zip失败: ${fileRes.message}")
        //获取上传成功后的返回值
        val fileUrl = fileRes.data!!
        val fileSize = cloudArchivingZip.length()
        val res = cloudApi.saveCloudArchive(
            editorConfigJson,
            fileUrl,
            md5,
            fileSize,
        ).let {
            // The save response is wrapped with the config, and only its first emission is used; a
            // null emission becomes an error.
            CloudUploadResultFlow(it, editorConfigJson).first()
        } ?: return DataResult.error("上传云存档出错!")
        // A failed or empty result is returned unchanged, and the zip stays on disk.
        if (!res.isSuccess || res.data == null) {
            return res
        } else {
            val data = res.data!!
            // Storing the cloudId in the local json is what makes uploadCloudByFileId skip this
            // draft later.
            withContext(Dispatchers.IO) { RewriteJsonFile(dir, SetCloudIdAction(data.cloudId)).rewriteJsonFile() }
            // The flag key is built per fileId; a null fileId throws here, after the archive is
            // already saved remotely.
            kvStore.accountStore.mmkv.putBoolean(
                "kv_user_is_uploaded${editorConfigJson.fileId!!}",
                true
            )
            Timber.i("上传云存档成功")
            cloudArchivingZip.deleteRecursively()
            return res
        }
    }

    /**
     * 云下载
     */
    suspend fun downloadCloudArchive(
        fileId: Long,
        fileName: String,
        call: DownloadProgressCallback,
        completeCall: DownloadResultHandler,
    ) {
        val gameDir = File(AppPaths.localUserDir(), "$fileId")
        val infoRes =
            DataSource2.instance.getDataResult {
                @Suppress("UNCHECKED_CAST")
                fetchDownloadInfoCoroutine(fileId) as ApiResult<CloudDownloadInfo>
            }
        val downloadInfo = if (infoRes.isSuccess && infoRes.data != null) {
            infoRes.data
        } else null
        if (downloadInfo == null) {
            //获取下载信息失败
            completeCall.invoke(false, "获取下载信息失败")
            return
        }
        // The zip is named by fileId alone, so a repeat download for the same id uses the same
        // path.
        val zipFile = File(AppPaths.zipDir, "$fileId")

        // 下载云存档 zip
        val downloadOk = suspendCancellableCoroutine<Boolean> { cont ->
            SimpleDownloader.startDownload(
                zipFile,
                downloadInfo.fileUrl,
                downloadInfo.md5,
                call,
                { success -> cont.resume(success) },
            )
        }
        if (!downloadOk) {
            //下载文件失败
            completeCall.invoke(false, "下载失败")
            return
        }

        // Unpacking into gameDir and the final completeCall report are left to
        // downloadCloudFileCoroutine, run on IO.
        withContext(Dispatchers.IO) {
            downloadCloudFileCoroutine(
                zipFile,
                downloadInfo,
                completeCall,
                gameDir,
                fileId,
                fileName
            )
        }
    }

    suspend fun init() {
        // Takes the first emission of config entry 100332 and keeps its value.
        cacheKey = cloudApi.getTTaiConfig(100332).map {
            val data = it.data
            data?.value
        }.first()
    }

    //根据fileId上传
    suspend fun uploadCloudByFileId(fileId: String) {
        // Only drafts with this fileId and no cloudId are uploaded; each match is uploaded in turn
        // by collecting a flow that drives CloudFileUploader.
        val drafts = EditorLocalHelper.loadDraftList()
        drafts.forEach {
            if (it.jsonConfig.fileId == fileId && it.jsonConfig.cloudId == null) {
                val gameFile = File(it.path)
                flow { CloudFileUploader(gameFile, true).upload(this) }.collect()
            }
        }
    }

    /**
     * 打包云存档
     */
    suspend fun zipCloudArching(gameDir: File, outFileNme: String): DataResult<File> {
        // The output file sits inside the directory being zipped.
        val targetFile = File(gameDir, outFileNme)
        return try {
            withContext(Dispatchers.IO) {
                Timber.i("复制开始")
                // The whole directory size is compared with free external storage, e.g. a 300 MB
                // directory with 200 MB free fails before any zipping.
                val useSpace = FileSizeCalculator.getDirectorySize(gameDir)
                val totalSpace = FileSizeCalculator.getAvailableExternalBytes()
                if (useSpace > totalSpace) {
                    return@withContext DataResult.error("剩余空间不足, 无法压缩")
                }
                // A null listing (unreadable directory) and an empty listing both fail.
                val files = gameDir.listFiles(BackupFileFilter(1))?.toMutableList()
                if (files.isNullOrEmpty()) {
                    return@withContext DataResult.error("待压缩文件为空")
                }
                // Any earlier output file is deleted so the new archive is written from scratch.
                if (targetFile.exists()) {
                    FileSizeCalculator.deleteRecursively(targetFile)
                }
                val parentFile = targetFile.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                // On failure the partial output is deleted, so a false result leaves no zip
                // behind.
                val success = ZipEntryWriter.zip(files, targetFile)
                if (success) {
                    Timber.i("打包完成")
                    DataResult.success(targetFile)
                } else {
                    Timber.d("打包失败")
                    targetFile.deleteRecursively()
                    return@withContext DataResult.error("压缩失败")
                }
            }
        } catch (e: Throwable) {
            // On any exception, the partial zip is removed and the stack trace is saved in a
            // timestamped file in gameDir; failures during this cleanup are swallowed by
            // runCatching.
            Timber.e(e)
            withContext(Dispatchers.IO) {
                runCatching {
                    targetFile.deleteRecursively()
                    val format = TimeFormatter.formatMillisWithPattern(
                        System.currentTimeMillis(),
                        "yyyy年MM月dd日 HH:mm"
                    )
                    val errorFile = File(gameDir, "${format}_zipError.txt")
                    errorFile.writeText(e.stackTraceToString())
                }
            }
            // The caller receives the exception's toString as the error message.
            DataResult.error(e.toString())
        }
    }


}
