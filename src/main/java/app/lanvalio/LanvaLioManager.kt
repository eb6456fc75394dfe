/*
 * Runs a hot update of a local game project from its parent template and keeps the project's
 * config JSON in step at each stage. checkLanvaLio goes through these stages in order: restore an
 * unfinished earlier run, ask the server for the newest version and file URL, fetch the template,
 * back up local files, pre-handle the level, then apply it or restore the backup. Progress is
 * recorded through syncEditorTemplate in hasLocalBackup, isLanvaLioDone and skipLanvaLioVersion,
 * and a later call reads these back. The callback receives one code: 0 no update, 1 applied, 2
 * restored, 3 no level in template, 4 pre-handle failed, 5 backup failed, 100 restore failed. The
 * remaining functions list project folders, read chunk-encoded or plain JSON and merge config
 * nodes.
 */
package app.lanvalio

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.util.GsonUtil
import app.codec2.ChunkDecoder
import app.data.api.MetaApiService
import app.lifecycle5.MetaVerseLoader
import io.bytes.ByteReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.io.File
import app.ugc.RewriteJsonFile
import app.util6.AppContext
import java.util.ArrayList

object LanvaLioManager {

    /**
     * Relative level path. It must exist both in the local project and in the fetched template
     * before an update is applied.
     */
    val newLevelPath = "Levels${File.separator}NewLevel.level"
    val ugcLockConfigPath = "Config${File.separator}UGCLockConfig.ini"
    val preloadDirNames = arrayOf(
        "PreloadAssetsGuid",
        "Script",
        "Prefab",
        "LocalMaterial",
        "GameUI",
        "GameUI_Prefab"
    )
    /**
     * Folder names that collectExistingPaths checks under the project root, together with
     * assetDirNames.
     */
    val scriptDirNames = arrayOf(
        "Character",
        "dist",
        "JavaScripts",
        "UI"
    )
    val assetDirNames = arrayOf(
        "Materials",
        "Prefabs"
    )

    /**
     * 同步编辑器模板
     */
    suspend fun syncEditorTemplate(
        gameLocalRootDir: File,
        curConfig: EditorConfigJsonEntity,
        version: String? = null,
        hasLocalBackup: Boolean? = null,
        isLanvaLioDone: Boolean? = null,
        skipLanvaLioVersion: String? = null,
        templateVersion: String? = null
    ) {
        // Only the flags the caller names are set; every other argument is passed on as null.
        val action = ApplyDraftConfig(
            version,
            curConfig,
            hasLocalBackup,
            isLanvaLioDone,
            skipLanvaLioVersion,
            templateVersion
        )
        // Rewrites the project's JSON file on the IO dispatcher, so a caller on any dispatcher can
        // suspend here.
        withContext(Dispatchers.IO) {
            RewriteJsonFile(gameLocalRootDir, action).rewriteJsonFile()
        }
    }

    /**
     * 游戏资源热更
     * @param gameLocalRootDir 游戏本地目录
     */
    suspend fun checkLanvaLio(
        config: EditorConfigJsonEntity,
        gameLocalRootDir: String,
        callback: suspend (Int) -> Unit
    ) {
        // 上次热更未完成且有本地备份，先还原备份
        if (!config.isLanvaLioDone && config.hasLocalBackup) {
            // An interrupted earlier run left modified files with a backup flag set, so those
            // files are restored before any new version is checked.
            withContext(Dispatchers.IO) {
                RestoreProjectBackupTask(gameLocalRootDir, config, false).run()
            }
        }

        // Produces a (version, fileUrl) pair. Every path with no parent, no local level, no
        // network or a failed lookup reports 0 and returns.
        val (version, fileUrl) = config.parentId?.let { _parentId ->
            val localFileRootPath = File(gameLocalRootDir, newLevelPath).absolutePath
            if (File(localFileRootPath).exists() && AppContext.isNetworkAvailable()) {
                val service = GlobalContext.get().get<MetaApiService>()
                // The loader version is given a "v" prefix unless it has one: "2.3.0" becomes
                // "v2.3.0", while "v2.3.0" stays as is.
                val metaVersion = MetaVerseLoader.version().let {
                    if (!it.startsWith("v")) "v$it" else it
                }
                val versionResult = service.fetchLatestVersion(_parentId, metaVersion)
                val newVersion = versionResult.data
                if (!versionResult.isSuccess() || versionResult.data == null || newVersion.isNullOrBlank()) {
                    callback(0)
                    return
                }

                if (config.version == newVersion) {
                    // 和当前版本一致，不需要热更新
                    callback(0)
                    return
                }

                // A version the user was already offered, or that already failed, is not offered
                // again.
                if (config.skipLanvaLioVersion == newVersion) { // 已经询问过了，同一个版本不再询问
                    callback(0)
                    return
                }

                val fileUrlResult = service.fetchFileUrl(_parentId, newVersion)
                val fileUrl = fileUrlResult.data
                if (!fileUrlResult.isSuccess() || fileUrl == null) {
                    callback(0)
                    return
                }

                newVersion to fileUrl
            } else {
                callback(0)
                return
            }
        } ?: run {
            callback(0)
            return
        }

        // The template record keeps the current config.version; only fileUrl comes from the new
        // lookup.
        val info = fileUrl.let {
            EditorTemplate(
                gid = config.parentId,
                gameIdentity = config.gid,
                packageName = config.parentPackageName,
                name = config.name,
                icon = config.thumb,
                version = config.version,
                fileUrl = it
            )
        }

        // The task's result is cast to a directory File. Null means the template could not be
        // obtained.
        val levelExists = withContext(Dispatchers.IO) {
            CreateNewProjectFile(info).run()
        } as File? ?: run {
            // 获取模板文件失败
            callback(0)
            return
        }

        val localGameRootDir = File(gameLocalRootDir)
        if (File(levelExists, newLevelPath).exists()) {
            // 模板包关卡存在
            syncEditorTemplate(localGameRootDir, config, hasLocalBackup = false)
            val backupFlag = withContext(Dispatchers.IO) {
                // 1.备份本地文件
                BackupProjectFilesJob(gameLocalRootDir, null).invoke(this, null) as Boolean
            }
            if (!backupFlag) {
                // 备份失败
                callback(5)
                return
            }
            // 备份完成，标记备份
            syncEditorTemplate(
                localGameRootDir,
                config,
                hasLocalBackup = true,
                isLanvaLioDone = false,
            )

            val preHandled = withContext(Dispatchers.IO) {
                PreHandleLevelFileTask(levelExists, gameLocalRootDir).run()
            }
            // Pre-handling failed, so the run is marked done and this version skipped; it will not
            // be offered again.
            if (!preHandled) {
                syncEditorTemplate(localGameRootDir, config, isLanvaLioDone = true, skipLanvaLioVersion = version)
                callback(4)
                return
            }
            withContext(Dispatchers.IO) {
                handleUgcLanvaLioCoroutine(levelExists, gameLocalRootDir)
            }.also { isSuccess ->
                if (isSuccess) {
                    // 2.执行热更，并标记成功
                    syncEditorTemplate(localGameRootDir, config, version, isLanvaLioDone = true, templateVersion = config.version)
                    callback(1)
                } else {
                    // 热更失败，还原备份
                    val restored = withContext(Dispatchers.IO) {
                        RestoreProjectBackupTask(gameLocalRootDir, config, false).run()
                    }
                    // If the restore fails, isLanvaLioDone stays false while the backup flag is
                    // kept, so the next call retries the restore; result codes are 2 when restored
                    // and 100 when not.
                    syncEditorTemplate(localGameRootDir, config, isLanvaLioDone = restored, skipLanvaLioVersion = version)
                    callback(if (restored) 2 else 100)
                }
            }
        } else {
            // 模板包内不存在关卡文件
            syncEditorTemplate(localGameRootDir, config, skipLanvaLioVersion = version)

            callback(3)
        }
    }

    /**
     * Unpacks the project's android_backup.zip back into [backupDir] and syncs it with [config];
     * false when there is no backup or the restore fails.
     */
    suspend fun restoreProjectFromBackup(backupDir: String, config: EditorConfigJsonEntity?, force: Boolean): Boolean {
        // Runs on the caller's dispatcher; unlike checkLanvaLio, it does not switch to IO.
        return RestoreProjectBackupTask(backupDir, config, force).run()
    }

    /**
     * Builds nine candidate paths in a fixed order: Levels, Asset_Data_List, Local_Asset_List,
     * then the script and asset folders. The preload folders are not included.
     */
    fun collectExistingPaths(projectRoot: String): ArrayList<File> {
        // 遍历项目根下的【配置、资源】文件夹，判断是否存在，存在添加进列表
        val detectedPaths = buildList(scriptDirNames.size + 3 + assetDirNames.size) {
            add(File(projectRoot, "Levels"))
            add(File(projectRoot, "Asset_Data_List"))
            add(File(projectRoot, "Local_Asset_List"))
            addAll(scriptDirNames.map { path -> File(projectRoot, path) })
            addAll(assetDirNames.map { path -> File(projectRoot, path) })
        }
        // Only paths that exist are returned, in a new mutable ArrayList.
        return detectedPaths.filterTo(ArrayList()) { it.exists() }
    }

    fun readJsonObject(targetFile: File): JsonObject {
        try {
            // First tries the chunk codec. Only a type-5 item is treated as a map, and it is
            // converted through a Gson string into a JsonObject.
            val byteReader = ByteReader(targetFile.readBytes())
            val jsonCodecItem = ChunkDecoder.parse(byteReader)
            val typeCode = jsonCodecItem.typeCode
            val data = if (typeCode == 5) {
                jsonCodecItem.value as MutableMap<String, Any?>?
            } else {
                null
            }
            val json = GsonUtil.gson.toJson(data)
            return GsonUtil.gson.fromJson(json, JsonObject::class.java)
        } catch (e: Exception) {
            // 解析失败时按 json 格式读取
        }
        // Reached whenever chunk decoding throws; the file is then read as plain JSON text.
        return GsonUtil.readJsonFile(targetFile)
    }

    /**
     * 获取Json的GUID
     */
    fun getGuid(element: JsonElement): String {
        // Throws when the element is not an object or has no "Guid" member.
        return element.asJsonObject["Guid"].asString
    }

    /**
     * 将内置配置文件中的指定节点合并到本地配置文件
     */
    fun mergeConfigFile(
        internalPath: File,
        projectRoot: String,
        fileName: String,
        vararg rootName: String
    ): Boolean {
        // Returns true when the internal file is absent, when it is copied, or when the merge
        // succeeds. Any Throwable is printed and returns false.
        try {
            val internalFile = File(internalPath, fileName)
            if (!internalFile.exists()) {
                return true // 内置不存在，跳过
            }
            val localFile = File(projectRoot, fileName)
            if (!localFile.exists()) {
                // Overwrites any file at the target path, so the internal file is copied whole.
                internalFile.copyTo(localFile, true)
                return true // 本地不存在，复制内置
            }

            val backupJson = GsonUtil.readJsonFile(internalFile)
            val localJson = GsonUtil.readJsonFile(localFile)
            // Within each named root, internal entries replace local entries with the same key,
            // and local-only keys are kept. Internal {"A":{"x":1}} merged into local
            // {"A":{"x":0,"y":2}} gives {"A":{"x":1,"y":2}}.
            for (rootKey in rootName) {
                val backupArray = backupJson[rootKey]
                // A root that is missing or not an object in the internal file is skipped.
                if (backupArray !is JsonObject) {
                    continue
                }
                val localArray = localJson[rootKey]
                if (localArray !is JsonObject) {
                    localJson.add(rootKey, backupArray) // 本地不存在该节点，直接使用内置数据
                    continue
                }
                backupArray.entrySet().forEach {
                    localArray.add(it.key, it.value)
                }
            }
            val writeContent = GsonUtil.gson.toJson(localJson)
            // The whole local JSON is rewritten in GsonUtil's formatting, not only the merged
            // roots.
            localFile.writeText(writeContent)
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
    }
}
