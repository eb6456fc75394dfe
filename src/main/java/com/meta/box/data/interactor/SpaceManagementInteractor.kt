/*
 * Measures the storage used by each fully downloaded virtual game, sends that list to a server
 * with the device's storage and memory figures, and deletes the games the server returns. The main
 * path is refreshSpaceManagement: getGameSizes builds the per-game sizes, the request body is
 * tracked as an event and posted through the repository, and deleteItems removes each returned
 * game's files and tracks a delete event. A successful reply records the time, which
 * onMainPageResume reads so that it starts a refresh at most once a day. An AtomicBoolean stops
 * two refreshes from running at once. Sizes come from the assist plugin for assist games and from
 * apk and cache files for the others.
 */
package com.meta.box.data.interactor

import android.app.Application
import android.text.format.DateUtils
import assist.AssistPlugin
import com.meta.box.BuildConfig
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.SpaceGameInfo
import com.meta.box.data.model.SpaceManagementBody
import com.meta.box.data.model.SpaceManagementGameSize
import com.meta.box.data.model.SpaceManagementItem
import com.meta.box.function.pandora.PandoraToggle
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dao.isPlayed
import game.GameDeleteChecker
import app.kv.MetaKVStore
import logging.Logger2
import repository.GameRepository
import app.util6.FileSizeCalculator
import app.util6.getAppCacheSize
import app.util6.getDataAvailableBytes
import app.util6.getDataTotalBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class SpaceManagementInteractor(
    private val repository: GameRepository,
    private val metaDb: AppDatabase,
    private val metaKV: MetaKVStore
) {
    /**
     * Set while a refresh runs; refreshSpaceManagement claims it on entry and clears it on each
     * exit path.
     */
    private val isRefreshing = AtomicBoolean(false)
    /**
     * These three are resolved lazily from Koin's global context on first use, not when the
     * constructor runs.
     */
    private val fileStore by GlobalContext.get().inject<GameDownloaderInteractor>()
    private val gameStateStore by GlobalContext.get().inject<UniGameStatusInteractor>()
    private val metaAppRepo by GlobalContext.get().inject<DeviceInfoProvider>()

    suspend fun refreshSpaceManagement(context: Application) {
        // A second caller returns at once while a refresh is in progress; it does not wait for
        // that refresh to finish.
        if (!isRefreshing.compareAndSet(false, true)) return
        val myGames = getGameSizes()
        // The flag is cleared before this early return; without that, every later refresh would be
        // refused.
        if (myGames.isNullOrEmpty()) {
            Logger2.log("myGames is null or empty")
            isRefreshing.set(false)
            return
        }
        // The device storage, memory and app cache figures are gathered on the IO dispatcher.
        val body = withContext(Dispatchers.IO) {
            SpaceManagementBody(
                deviceMemory = metaAppRepo.getTotalMemory(),
                sdSize = getDataTotalBytes(),
                sdFreeSize = getDataAvailableBytes(),
                cpuModel = metaAppRepo.getCpuHardware(),
                myGames = myGames,
                whole233size = getAppCacheSize(context),
                isNewSpaceManager = PandoraToggle.isAloneGameWithoutDeletingArchives
            )
        }
        // This event is sent before the request, so it is tracked even when the request fails.
        EventTracker.trackWithPairs(
            EventCatalog.SPACE_MANAGEMENT_REPORT,
            "freeSpaceSize" to body.sdFreeSize,
            "surplusGameSize" to body.whole233size,
            "allFreeSize" to body.sdSize
        )
        val result = repository.requestSpaceManagement(body)
        if (BuildConfig.LOG_DEBUG) {
            Logger2.log("result:$result, body:$body")
        }
        // Games are deleted only when the request succeeds and the reply lists at least one item.
        if (result.isSuccess()) {
            val items = result.data?.items
            if (items?.isNotEmpty() == true) {
                deleteItems(items, context)
            }
        }
        if (result.isSuccess()) {
            // Only a success stores the time, so after a failure the next main-page resume tries
            // again.
            metaKV.miscPrefs.lastSpaceManagementTimestamp = System.currentTimeMillis()
        }
        isRefreshing.set(false)
    }

    /**
     * The main page came to the front: space management is refreshed when its last successful
     * refresh is a day old or more.
     */
    fun onMainPageResume(application: Application) {
        val last = metaKV.miscPrefs.lastSpaceManagementTimestamp
        // For example, if the last success was 23 hours ago, the difference is under a day and
        // nothing happens.
        if (System.currentTimeMillis() - last < DateUtils.DAY_IN_MILLIS) return
        // The work runs in GlobalScope on IO, so it is not cancelled with the caller.
        GlobalScope.launch(Dispatchers.IO) { SpaceInitCoroutine(this@SpaceManagementInteractor, application).invoke(this) }
    }

    /**
     * The sizes of the game [game] for the storage clean-up list: assist games ask the assist
     * plugin, the others measure their apk files and cache.
     */
    suspend fun getSpaceGameInfo(game: MyGameInfoEntity): SpaceGameInfo {
        // A null package name becomes an empty string here.
        val packageName = game.packageName ?: ""
        val gameId = game.gameId
        val meta = metaDb.getAppInfoDao().queryById(gameId)
        // A game with no app info row is treated as a non-assist game and measured from its files.
        return if (meta?.isVirtualAssist() == true) {
            val bridge = AssistPlugin.bridge
            SpaceGameInfo(
                gameId, packageName, game.name, game.iconUrl,
                bridge.getGameApkUseSize(gameId, packageName),
                bridge.getGameDataUseSize(gameId, packageName),
            )
        } else {
            // Either size here can be -1 when the file store lists no files for the package.
            SpaceGameInfo(
                gameId, packageName, game.name, game.iconUrl,
                getFilesSize(fileStore.getGameApkFiles(packageName)),
                getGameCacheSize(packageName),
            )
        }
    }

    // Returns -1 when there are no files to measure.
    fun getFilesSize(files: List<File>): Long {
        // A result of -1 means no files were listed, which is not the same as 0. Files that no
        // longer exist are skipped, so a list of only missing files gives 0.
        if (files.isEmpty()) return -1L
        var total = 0L
        files.forEach { file ->
            if (file.exists()) {
                // A directory is measured as its whole contents and a plain file by its length.
                val size = if (file.isDirectory) FileSizeCalculator.getDirectorySize(file) else FileSizeCalculator.getFileLength(file)
                total += size
                if (BuildConfig.LOG_DEBUG) {
                    Logger2.log("SpaceManagementInteractor file:$file size:$size, total:${total}")
                }
            }
        }
        return total
    }

    suspend fun deleteItems(items: ArrayList<SpaceManagementItem>, context: Application) {
        items.forEach { item ->
            if (BuildConfig.LOG_DEBUG) {
                Logger2.log("delete game id:${item.id}, packageName:${item.packageName}")
            }
            // The files are deleted with the flag from getGameDelFlag, and the game's status is
            // refreshed after that.
            fileStore.deleteAllGameFile(getGameDelFlag(item), item.id, item.packageName)
            gameStateStore.refreshGameStatus(item.id, item.packageName ?: "")

            val kvPairs = mutableListOf<Pair<String, Any?>>()
            kvPairs.add(Pair("gameId", item.id))
            kvPairs.add(Pair("pkgName", item.packageName ?: ""))
            // The files are measured after the deletion, so gameSize is the size of what remains.
            // The apk list has the cache files added to it, so one total covers both.
            val packageNamePath = fileStore.getGameApkFiles(item.packageName ?: "")
            packageNamePath.addAll(fileStore.getGameCacheFiles(item.packageName ?: ""))
            kvPairs.add(Pair("gameSize", getFilesSize(packageNamePath)))
            kvPairs.add(Pair("freeSpaceSize", getDataAvailableBytes()))
            kvPairs.add(Pair("surplusGameSize", getAppCacheSize(context)))
            kvPairs.add(Pair("allFreeSize", getDataTotalBytes()))
            val myGameDao = metaDb.getSimpleUserDao()
            val isPlayed = isPlayed(myGameDao, metaKV, item.id)
            kvPairs.add(Pair("isPlayed", isPlayed))
            // game_type is reported as the server's flag only when the toggle is on; otherwise it
            // is 0.
            kvPairs.add(Pair("game_type", if (PandoraToggle.isAloneGameWithoutDeletingArchives) item.spaceManagerFlag else 0))
            EventTracker.trackWithPairs(EventCatalog.SPACE_MANAGEMENT_DELETE_GAME, *kvPairs.toTypedArray())
        }
    }

    fun getGameCacheSize(packageName: String): Long {
        val files = fileStore.getGameCacheFiles(packageName)
        return getFilesSize(files)
    }

    // The item's flag is passed on only when the toggle is on and the game may be deleted; otherwise 0.
    suspend fun getGameDelFlag(item: SpaceManagementItem): Int {
        val packageName = item.packageName
        val flag = item.spaceManagerFlag
        // With flag 1, a cache total of exactly 0 gives 0. A cache of -1 (no files listed) does
        // not match this check and falls through.
        if (flag == 1 && packageName != null) {
            if (getGameCacheSize(packageName) == 0L) {
                return 0
            }
        }
        // With flag 2, the package name is passed to the checker even when it is null.
        if (flag == 2) {
            if (!GameDeleteChecker.canDeleteGame(packageName)) {
                return 0
            }
        }
        // When neither check returns early, the flag is passed on only if the toggle is on.
        return if (PandoraToggle.isAloneGameWithoutDeletingArchives) flag else 0
    }

    /**
     * Returns null when the table holds no games. It returns an empty list when games exist but
     * none pass the filter below.
     */
    suspend fun getGameSizes(): ArrayList<SpaceManagementGameSize>? {
        val myGames = metaDb.getSimpleUserDao().getAll()
        if (myGames.isNullOrEmpty()) return null
        val result = ArrayList<SpaceManagementGameSize>()
        myGames.forEach { game ->
            val packageName = game.packageName
            val gameId = game.gameId
            // Only games with a positive id, a non-empty package name and a finished download
            // (loadPercent of at least 1) are measured.
            if (gameId > 0 && packageName?.isNotEmpty() == true && game.loadPercent >= 1f) {
                val meta = metaDb.getAppInfoDao().queryById(gameId)
                // Games that are not virtual, or that have no app info row, are left out of the
                // list.
                if (meta?.isVirtual() == true) {
                    if (meta.isVirtualAssist()) {
                        val bridge = AssistPlugin.bridge
                        val apkUseSize = bridge.getGameApkUseSize(gameId, packageName)
                        val dataUseSize = bridge.getGameDataUseSize(gameId, packageName)
                        // For assist games, the whole size is the plugin's own total and not the
                        // sum of the apk and data sizes.
                        val allUseSize = bridge.getGameAllUseSize(gameId, packageName)
                        result.add(
                            SpaceManagementGameSize(
                                id = gameId,
                                wholeSize = allUseSize,
                                packageName = packageName,
                                lastPlayTime = metaKV.motivationKv.getLastLaunchTimestamp(gameId, packageName),
                                lastInstallTime = metaKV.downloadKV.getLastDownloadStateTimestamp(gameId, packageName),
                                pkgSize = apkUseSize,
                                dataSize = dataUseSize
                            )
                        )
                    } else {
                        val fileSize = fileStore.getGameApkFiles(packageName)
                        val apkSize = getFilesSize(fileSize)
                        val cacheSize = getGameCacheSize(packageName)
                        result.add(
                            SpaceManagementGameSize(
                                id = gameId,
                                wholeSize = apkSize.coerceAtLeast(0L) + cacheSize.coerceAtLeast(0L),
                                packageName = packageName,
                                lastPlayTime = metaKV.motivationKv.getLastLaunchTimestamp(gameId, packageName),
                                lastInstallTime = metaKV.downloadKV.getLastDownloadStateTimestamp(gameId, packageName),
                                pkgSize = apkSize,
                                dataSize = cacheSize
                            )
                        )
                    }
                }
            }
        }
        return result
    }
}
