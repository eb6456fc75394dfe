/*
 * Deletes unused game files under the "game" folder of the download directory, and also of the
 * legacy directory when that is a different path. Downloaded games whose app info reports
 * isInstallSystem are first collected by game file name and passed to the file visitors. The
 * visitors then fill a name-to-file map of files to delete, and each file is deleted with its
 * failure swallowed. needsRedownload returns true for a file older than seven days, a file with no
 * usable package match, or a file whose installed package version is at least the recorded one.
 */
package com.meta.box.app.initialize

import android.content.Context
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil
import app.handlers.FileScanVisitor
import app.download2.AppPaths
import timber.log.Timber
import app.util6.PackageUtil2
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

object UnusedGameFileCleaner {
    suspend fun clearUnusedGameFiles(context: Context, downloadInteractor: GameDownloaderInteractor, appDatabase: AppDatabase) {
        // 构建系统游戏map
        val installSystemAppsMap: HashMap<String, MetaAppInfoEntity?> = HashMap<String, MetaAppInfoEntity?>()

        // 1. 添加已下载游戏map，防止因为默认打包、下载被当做无用游戏而删除
        val downloadMyGameEntityList = runCatching { appDatabase.simpleUserDao.getAll() }
            .getOrNull()
        if (!downloadMyGameEntityList.isNullOrEmpty()) {
            for (myGameEntity in downloadMyGameEntityList) {
                val downloadApp = appDatabase.appInfoDao.queryById(myGameEntity.gameId)

                if (downloadApp != null && downloadApp.isInstallSystem()) {
                    // getName() must be non-null here; a null ends the whole call with an
                    // exception before any file is deleted.
                    val name = downloadInteractor.getGameFile(downloadApp).getName()!!
                    installSystemAppsMap[name] = downloadApp
                    Timber.d("download installSystemApp name:$name")
                }
            }
        }

        // 遍历两个文件根目录，删除无用文件
        val newFileRootDir = File(AppPaths.downloadDirLazy.value, "game")
        val oldFileRootDir = File(AppPaths.legacyBaseDirLazy.value, "game")
        val deleteFileMap: HashMap<String, File> = HashMap<String, File>()
        FileUtil.visit(newFileRootDir, UnusedFileVisitor(context, installSystemAppsMap, deleteFileMap))
        // The second scan is skipped when both roots resolve to the same absolute path, so one
        // tree is never walked twice.
        if (newFileRootDir.absolutePath != oldFileRootDir.absolutePath) {
            FileUtil.visit(oldFileRootDir, FileScanVisitor(2, context, installSystemAppsMap, deleteFileMap))
        }
        Timber.d("unused file map:$deleteFileMap")
        // Deletion starts only after both scans finish. Each delete is wrapped separately, so one
        // exception does not stop the rest, and a false return from delete is only logged.
        for ((key, value) in deleteFileMap) {
            runCatching {
                val succeed = value.delete()
                Timber.d("delete unused file:$key, succeed:$succeed")
            }
        }
    }

    // 1. 过期时间超过7天，需要重新下载补丁
    // 2. 打包的游戏版本比较低，需要重新下载补丁
    @Suppress("detekt.ComplexMethod")
    fun needsRedownload(
        context: Context,
        fileName: String,
        file: File,
        packageMap: HashMap<String, MetaAppInfoEntity?>,
        onlyMd5: Boolean
    ): Boolean {
        val deleteTimeThreshold = TimeUnit.DAYS.toMillis(7)
        // A file modified eight days ago gives about 691,200,000 ms, which exceeds the 604,800,000
        // ms threshold, so it returns true before any map lookup.
        if (System.currentTimeMillis() - file.lastModified() > deleteTimeThreshold) {
            //超过7天过期时间
            return true
        }
        var entity: MetaAppInfoEntity? = null
        if (onlyMd5) {
            //TODO maybe just use key
            val key = packageMap.keys.find { fileName.startsWith(it, false) }
            if (key != null) {
                entity = packageMap[key]
            }
        } else {
            entity = packageMap[fileName]
        }
        // A null entry also covers a key that is present but mapped to null.
        if (entity == null || entity.packageName.isEmpty()) {
            //删除不用的
            return true
        }
        // A package that is not installed but has a valid entry falls through to false. A recorded
        // version of 0 or less counts as outdated. For example, recorded 100 with installed 120
        // returns true, while recorded 130 with installed 120 returns false.
        if (PackageUtil2.isPackageInstalled(context, entity.packageName)) {
            val versionCode = PackageUtil2.getVersionCode(context, entity.packageName)
            if (entity.appVersionCode <= 0 || entity.appVersionCode <= versionCode) {
                //已安装的版本不低于该版本
                return true
            }
        }
        return false
    }
}
