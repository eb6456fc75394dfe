package com.meta.box.data.interactor

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.delegate.AppRuntime
import app.download2.ApkDownloader
import app.download2.AppPaths
import app.kv.MetaKVStore
import app.util2.AppUtils
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.DeleteMyGameInfo
import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.data.model.exception.ErrorCode
import com.meta.box.data.model.game.CalriVioInfo
import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.LifecycleCallback
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils.MetaInf
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import pcdn.PcdnInteractor
import repository.GameRepository
import timber.log.Timber

/**
 * Downloads games (and their updates) to the app's files through the p4n downloader, keeps the
 * per-package progress in the download KV, and tells its listeners about each step on the main
 * thread. Also called DownloadInteractor by part of the app.
 */
class GameDownloaderInteractor(
    val application: Application,
    val metaKV: MetaKVStore,
    val repository: MetaApiService,
    val pcdnInteractor: PcdnInteractor,
) {

    /**
     * Download events of one game. type is 0 for a first download and 1 for an update.
     */
    interface DownloadListener {
        fun onWaiting(infoEntity: MetaAppInfoEntity, type: Int) {}
        fun onStart(infoEntity: MetaAppInfoEntity, type: Int) {}
        fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {}
        fun onIntercept(infoEntity: MetaAppInfoEntity, type: Int) {}
        fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, type: Int) {}
        fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {}
    }

    val appContext: Context get() = application

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val listeners = LifecycleCallback<DownloadListener>()

    /** Patch progress by game id. */
    val progressCallback = lazy { LifecycleCallback<(Long, Float) -> Unit>() }

    /** Told when a recent UGC game is stored. */
    val recentUgcGameCallback = lazy { LifecycleCallback<(MetaRecentUgcGameEntity) -> Unit>() }

    /** The last game whose download finished, for the downloaded dialog. */
    private val downloadDialogLiveData = MutableLiveData<MetaAppInfoEntity>()

    val patchInfoLiveData = MutableLiveData<CalriVioInfo?>()

    /** Games whose download runs or waits in the queue, by package name. */
    val pendingTasks = HashMap<String, MetaAppInfoEntity>()

    /** "id-packageName" of the tasks handed to the assist process. */
    val taskKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    val assistDownloadTasks = ConcurrentHashMap<String, MetaAppInfoEntity>()

    val taskStatusCallback = DownloadTaskStatusCallback(this)

    private val queueLazy = lazy { DownloadQueueFactory(this).invoke() as IDownloadQueue }

    private val downloadPercentCache = lazy(TaskProviderFactory(this))

    private val updatePercentCache = lazy(DependencyProvider(this))

    private val virtualAppDir = lazy(VirtualAppDirProvider(this))

    fun downloadQueue(): IDownloadQueue = queueLazy.value

    /** Told (game id, package name) each time a game's packages leave the device. */
    private val uninstallCallbacks = LifecycleCallback<(Long, String) -> Unit>()

    fun getLifecycleCallbacks(): LifecycleCallback<(Long, String) -> Unit> = uninstallCallbacks

    fun addDownloadListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    fun removeDownloadListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    /**
     * Registers listener until owner is destroyed; with gameId > 0 it hears only that game.
     */
    fun observeDownload(owner: LifecycleOwner, gameId: Long, packageName: String?, listener: DownloadListener) {
        val target = if (gameId <= 0 && packageName.isNullOrEmpty()) listener else GameFilterListener(gameId, packageName, listener)
        listeners.observe(owner, target)
    }

    fun observeDownloadDialog(owner: LifecycleOwner, observer: Observer<MetaAppInfoEntity>) {
        downloadDialogLiveData.observe(owner, observer)
    }

    private class GameFilterListener(
        private val gameId: Long,
        private val packageName: String?,
        private val target: DownloadListener,
    ) : DownloadListener {
        private fun matches(info: MetaAppInfoEntity) =
            (gameId > 0 && info.id == gameId) || (!packageName.isNullOrEmpty() && info.packageName == packageName)

        override fun onWaiting(infoEntity: MetaAppInfoEntity, type: Int) {
            if (matches(infoEntity)) target.onWaiting(infoEntity, type)
        }

        override fun onStart(infoEntity: MetaAppInfoEntity, type: Int) {
            if (matches(infoEntity)) target.onStart(infoEntity, type)
        }

        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {
            if (matches(infoEntity)) target.onProgress(infoEntity, progress, type)
        }

        override fun onIntercept(infoEntity: MetaAppInfoEntity, type: Int) {
            if (matches(infoEntity)) target.onIntercept(infoEntity, type)
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, type: Int) {
            if (matches(infoEntity)) target.onFailed(infoEntity, errorCode, type)
        }

        override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
            if (matches(infoEntity)) target.onSucceed(type, infoEntity, apkFile)
        }
    }

    // ---- files ----

    /** Where downloaded game packages are kept. */
    fun gameDir(): File = File(AppPaths.baseDir(), "game")

    fun getGameFile(info: MetaAppInfoEntity): File = File(gameDir(), fileNameOf(info))

    /** Where info's package is downloaded: the virtual space's app folder for a virtual game. */
    fun getApkFile(info: MetaAppInfoEntity): File =
        if (info.isVirtual()) File(virtualAppDir.value, "${info.packageName}/base.apk") else getGameFile(info)

    private fun fileNameOf(info: MetaAppInfoEntity): String {
        val tag = info.downloadResTag?.takeIf { it.isNotEmpty() } ?: info.appVersionCode.toString()
        return "${info.packageName}_$tag.apk"
    }

    /** The downloaded packages of one game, finished or not. */
    fun getGameApkFiles(packageName: String): MutableList<File> {
        val files = ArrayList<File>()
        if (packageName.isEmpty()) return files
        gameDir().listFiles()?.filterTo(files) { it.name.startsWith("${packageName}_") }
        File(virtualAppDir.value, packageName).takeIf { it.exists() }?.let { files.add(it) }
        return files
    }

    /** The data the game itself wrote in the virtual space. */
    fun getGameCacheFiles(packageName: String): MutableList<File> {
        val files = ArrayList<File>()
        if (packageName.isEmpty()) return files
        val virtualDir = File(application.applicationInfo.dataDir, "virtual")
        listOf(
            File(virtualDir, "data/user/0/$packageName"),
            File(virtualDir, "data/user_de/0/$packageName"),
            File(virtualDir, "storage/Android/data/$packageName"),
        ).filterTo(files) { it.exists() }
        return files
    }

    fun deleteDownloadApkFile(info: MetaAppInfoEntity) {
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO, block = DeleteDownloadApkFileCoroutine(this, info, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * type 1 deletes the game's packages, 2 its data, anything else both (the game is then gone
     * from the device).
     */
    suspend fun deleteAllGameFile(type: Int, gameId: Long, packageName: String?) {
        if (packageName.isNullOrEmpty()) return
        withContext(Dispatchers.IO) {
            val files = when (type) {
                1 -> getGameApkFiles(packageName)
                2 -> getGameCacheFiles(packageName)
                else -> getGameApkFiles(packageName).apply { addAll(getGameCacheFiles(packageName)) }
            }
            files.forEach { runCatching { it.deleteRecursively() } }
            if (type != 2) {
                clearDownloadState(0, packageName)
                clearDownloadState(1, packageName)
                // A game installed in the virtual space leaves it with its package.
                runCatching {
                    if (AppRuntime.isInstalled(packageName)) AppRuntime.uninstallApp(packageName, type != 1)
                }.onFailure { Timber.e(it, "uninstall %s", packageName) }
                uninstallCallbacks.dispatch { invoke(gameId, packageName) }
            }
            Timber.d("deleteAllGameFile type:%s id:%s pkg:%s files:%s", type, gameId, packageName, files.size)
        }
    }

    /** Removes a game from my games: stops its download, deletes its files and its record. */
    suspend fun removeApp(gameId: Long, packageName: String?) {
        if (!packageName.isNullOrEmpty()) {
            pendingTaskOf(packageName)?.let { cancel(it) }
        }
        deleteAllGameFile(0, gameId, packageName)
        withContext(Dispatchers.IO) {
            runCatching {
                GlobalContext.get().get<AppDatabase>().getSimpleUserDao().delete(DeleteMyGameInfo(gameId))
            }.onFailure { Timber.e(it, "removeApp %s", gameId) }
        }
    }

    // ---- progress ----

    fun queryDownloadProgress(type: Int, packageName: String): Float {
        if (packageName.isEmpty()) return 0f
        return when (type) {
            0 -> downloadPercentCache.value.get(packageName) ?: 0f
            1 -> updatePercentCache.value.get(packageName) ?: 0f
            else -> {
                val update = updatePercentCache.value.get(packageName) ?: 0f
                if (update > 0f && update < 1f) update else downloadPercentCache.value.get(packageName) ?: 0f
            }
        }
    }

    fun updateDownloadProgress(type: Int, packageName: String, progress: Float) {
        if (packageName.isEmpty()) return
        if (type == 1) {
            updatePercentCache.value.put(packageName, progress)
            metaKV.downloadKV.mmkv.putFloat("${packageName}_update_percent", progress)
        } else {
            downloadPercentCache.value.put(packageName, progress)
            metaKV.downloadKV.mmkv.putFloat("${packageName}_download_percent", progress)
        }
    }

    fun updateDownloadState(status: Int, packageName: String, progress: Float) {
        updateDownloadProgress(status, packageName, progress)
    }

    fun clearDownloadState(type: Int, packageName: String) {
        if (type == 1) {
            updatePercentCache.value.remove(packageName)
            metaKV.downloadKV.mmkv.remove("${packageName}_update_percent")
        } else {
            downloadPercentCache.value.remove(packageName)
            metaKV.downloadKV.mmkv.remove("${packageName}_download_percent")
        }
    }

    // ---- state ----

    private fun pendingTaskOf(packageName: String): MetaAppInfoEntity? = synchronized(pendingTasks) { pendingTasks[packageName] }

    fun isDownloading(info: MetaAppInfoEntity): Boolean =
        pendingTaskOf(info.packageName) != null || assistDownloadTasks.containsKey("${info.id}-${info.packageName}")

    fun hasDownloadingTask(): Boolean = synchronized(pendingTasks) { pendingTasks.isNotEmpty() } || assistDownloadTasks.isNotEmpty()

    /** True when the package of info is already downloaded whole at file. */
    suspend fun awaitDownload(info: MetaAppInfoEntity, file: File): Boolean = withContext(Dispatchers.IO) {
        !isDownloading(info) && file.exists() && file.length() > 0 &&
            (info.downloadFileSize <= 0 || file.length() == info.downloadFileSize)
    }

    /** Stops the game's download; it is told to the listeners as an interception. */
    fun cancel(info: MetaAppInfoEntity) {
        metaKV.downloadKV.saveDownloadStoppedByUser(info.packageName, true)
        val key = taskKey(info)
        runCatching { downloadQueue().stop(key) }
    }

    /**
     * The assist (64-bit) process no longer downloads packageName: its task is over and its
     * listeners hear it stopped.
     */
    fun notifyAssistDownload(userId: Int, packageName: String?) {
        if (packageName.isNullOrEmpty()) return
        val key = assistDownloadTasks.keys.firstOrNull { it.endsWith("-$packageName") } ?: return
        val info = assistDownloadTasks.remove(key) ?: return
        taskKeys.remove(key)
        assistNotifier.notifyChanged()
        Timber.d("notifyAssistDownload user:%s pkg:%s", userId, packageName)
        listeners.runOnMainThread { onIntercept(info, 0) }
    }

    /** Progress of a download the assist (64-bit) process runs. */
    fun notifyAssistDownloadProgress(userId: Int, packageName: String, progress: Float) {
        val info = assistDownloadTasks.values.firstOrNull { it.packageName == packageName } ?: return
        updateDownloadProgress(0, packageName, progress)
        listeners.runOnMainThread { onProgress(info, progress, 0) }
    }

    /** A light (TS) game counts as installed once stored: its listeners hear it succeed. */
    fun updateGameStatus(info: MetaAppInfoEntity) {
        val file = getApkFile(info)
        listeners.runOnMainThread { onSucceed(0, info, file) }
    }

    // ---- events of the downloads the assist (64-bit) process runs ----
    // Called by its binder callback (AssistInitDownloadCallback); userId is the user the download
    // was started for (DownloadStartCoroutine), resIdBean the one saved for the package in the
    // analytic KV; handled like the host's own download results above.

    /** The assist task of the game: by "id-packageName", else by package name alone. */
    fun findEntity(gameId: Long, packageName: String?): MetaAppInfoEntity? =
        assistDownloadTasks["$gameId-$packageName"]
            ?: assistDownloadTasks.values.firstOrNull { it.packageName == packageName }

    fun updateProgress(progress: Float, entity: MetaAppInfoEntity, userId: Int) {
        updateDownloadProgress(0, entity.packageName, progress)
        listeners.runOnMainThread { onProgress(entity, progress, 0) }
    }

    /** The assist download failed with the packed error code. */
    fun handleFailed(
        entity: MetaAppInfoEntity,
        resIdBean: ResIdBean?,
        userId: Int,
        code: Long,
        error: Throwable,
        launchFrom: String,
    ) {
        assistDownloadTasks.remove(taskKey(entity))
        taskKeys.remove(taskKey(entity))
        assistNotifier.notifyChanged()
        Timber.d("assist download failed user:%s pkg:%s code:%s from:%s", userId, entity.packageName, code, launchFrom)
        reportResult(entity, resIdBean ?: ResIdBean(), 0, 0, error)
        listeners.runOnMainThread { onFailed(entity, code, 0) }
    }

    /** The assist download was stopped: told to the listeners as an interception. */
    fun handleStop(entity: MetaAppInfoEntity, resIdBean: ResIdBean?, userId: Int, launchFrom: String) {
        assistDownloadTasks.remove(taskKey(entity))
        taskKeys.remove(taskKey(entity))
        assistNotifier.notifyChanged()
        Timber.d("assist download stopped user:%s pkg:%s from:%s", userId, entity.packageName, launchFrom)
        listeners.runOnMainThread { onIntercept(entity, 0) }
    }

    /** The assist download finished at file. */
    fun handleSucceed(entity: MetaAppInfoEntity, resIdBean: ResIdBean?, file: File, userId: Int, launchFrom: String) {
        assistDownloadTasks.remove(taskKey(entity))
        taskKeys.remove(taskKey(entity))
        assistNotifier.notifyChanged()
        Timber.d("assist download succeed user:%s pkg:%s from:%s", userId, entity.packageName, launchFrom)
        updateDownloadProgress(0, entity.packageName, 1f)
        reportResult(entity, resIdBean ?: ResIdBean(), 1, 0, null)
        downloadDialogLiveData.postValue(entity)
        listeners.runOnMainThread { onSucceed(0, entity, file) }
    }

    private val assistNotifier by lazy { AssistTaskNotifier(this) }

    fun notifier(): AssistTaskNotifier = assistNotifier

    /**
     * Tells that the assist tasks changed. A task becomes active ("id-packageName" in taskKeys)
     * when it starts or reports progress; at its start its listeners hear onStart.
     */
    class AssistTaskNotifier(private val interactor: GameDownloaderInteractor) {
        /** The keys of the assist tasks, posted at each change. */
        val activeTasks = MutableLiveData<Set<String>>()

        fun notifyActive(gameId: Long, packageName: String?, fromProgress: Boolean) {
            interactor.taskKeys.add("$gameId-$packageName")
            if (!fromProgress) {
                interactor.findEntity(gameId, packageName)?.let { entity ->
                    interactor.listeners.runOnMainThread { onStart(entity, 0) }
                }
            }
            notifyChanged()
        }

        fun notifyChanged() {
            activeTasks.postValue(HashSet(interactor.taskKeys))
        }
    }

    fun trackDownloadInterrupt(
        info: MetaAppInfoEntity,
        resIdBean: ResIdBean?,
        state: Int,
        packageName: String,
        type: Int,
        startTime: Long,
        reason: Int,
    ) {
        Timber.d("download interrupt %s type:%s state:%s reason:%s cost:%s", packageName, type, state, reason, System.currentTimeMillis() - startTime)
        EventTracker.DownloadReporter.reportDownload(
            resIdBean = resIdBean ?: ResIdBean(),
            packageName = packageName,
            state = state,
            totalBytes = info.downloadFileSize,
            isInstallBySystem = info.isInstallSystem(),
            isUpdate = type == 1,
            PCDN = info.PCDNFlag,
            downloadUrl = info.downloadPath ?: "",
            gameType = "apk",
            progress = queryDownloadProgress(type, packageName),
        )
    }

    // ---- download ----

    /**
     * Downloads info's package, or its update with downloadAction 1. With startNow false the
     * task waits in the queue.
     */
    fun startDownload(
        info: MetaAppInfoEntity,
        percent: Float = queryDownloadProgress(0, info.packageName),
        resId: ResIdBean? = null,
        downloadAction: Int = 0,
        startNow: Boolean = true,
    ) {
        scope.launch { download(info, percent, resId ?: ResIdBean(), downloadAction, startNow) }
    }

    /**
     * Fetches the game by id, then downloads it, telling listener (while fragment's view lives)
     * how it goes.
     */
    fun startDownload(fragment: Fragment, gameId: Long, packageName: String, listener: DownloadListener) {
        listeners.observe(fragment.viewLifecycleOwner, GameFilterListener(gameId, packageName, listener))
        scope.launch {
            val info = runCatching { GlobalContext.get().get<GameRepository>().getGameById(gameId).data }.getOrNull()
            if (info == null) {
                Timber.w("startDownload no game info for %s %s", gameId, packageName)
                return@launch
            }
            download(info, queryDownloadProgress(0, info.packageName), ResIdBean().setGameId(gameId.toString()), 0, true)
        }
    }

    // ---- as the subscribed-game preloader calls them ----

    /** True while any download runs. */
    fun isWorking(): Boolean = hasDownloadingTask()

    /** Package of a running download, null when none runs. */
    val currentDownloadPackageName: String?
        get() = synchronized(pendingTasks) { pendingTasks.keys.firstOrNull() }

    /** The same package, as the preloader names it when it waits on that download. */
    val currentDownloadGamePackageName: String? get() = currentDownloadPackageName

    /** The running download of [packageName], with the file its package goes to. */
    fun getPendingTask(packageName: String): PendingTask? =
        pendingTaskOf(packageName)?.let { PendingTask(it, ArchiveInfo(getApkFile(it))) }

    /** Progress (0 to 1) of the download of [packageName]. */
    fun progressOf(packageName: String): Float = queryDownloadProgress(0, packageName)

    /**
     * Downloads [game], looked up by its package. With [isIntercept] the task only waits in the
     * queue instead of starting now.
     */
    suspend fun start(game: GameInfo, isIntercept: Boolean) {
        val info = repository.fetchByPackageName(game.packageName) ?: return
        startDownload(info, startNow = !isIntercept)
    }

    class PendingTask(val info: MetaAppInfoEntity, val archiveInfo: ArchiveInfo?)

    class ArchiveInfo(val file: File)

    /**
     * What the subscribed-game preloader hands the downloader: requests run off the main thread,
     * and the wait on a download that is already running.
     */
    object DownloadRelay {
        suspend operator fun invoke(block: suspend () -> Unit) = withContext(Dispatchers.IO) { block() }

        /** Waits until the download of [game] has left the queue; true when [file] then holds it. */
        suspend fun syncAwaitDownload(game: GameInfo, file: File, interactor: GameDownloaderInteractor): Boolean {
            while (interactor.getPendingTask(game.packageName) != null) {
                delay(1000)
            }
            return withContext(Dispatchers.IO) { file.exists() && file.length() > 0 && interactor.progressOf(game.packageName) >= 1f }
        }
    }

    private fun taskKey(info: MetaAppInfoEntity) = "${info.id}-${info.packageName}"

    private suspend fun download(info: MetaAppInfoEntity, percent: Float, resId: ResIdBean, type: Int, startNow: Boolean) {
        val packageName = info.packageName
        val url = info.downloadPath
        if (packageName.isEmpty() || url.isNullOrEmpty()) {
            Timber.w("download no package or url %s", info.id)
            listeners.runOnMainThread { onFailed(info, AppUtils.errorCodeToLong(ErrorCode.CODE_IO_EXCEPTION), type) }
            return
        }
        synchronized(pendingTasks) {
            if (pendingTasks.containsKey(packageName)) return
            pendingTasks[packageName] = info
        }
        metaKV.downloadKV.saveDownloadStoppedByUser(packageName, false)
        val apkFile = getApkFile(info)
        EventTracker.DownloadReporter.reportDownloadStart(packageName, info.id, info.PCDNFlag, url, "apk")
        listeners.runOnMainThread { if (startNow) onStart(info, type) else onWaiting(info, type) }
        val startTime = System.currentTimeMillis()
        val result = suspendCancellableCoroutine<Triple<Boolean?, String, Pair<Long, Throwable?>>> { cont ->
            ApkDownloader().downloadApk(
                apkFile = apkFile,
                apkUrl = url,
                fileSize = info.downloadFileSize,
                onlyKey = taskKey(info),
                hash = info.downloadResTag,
                progressRatio = percent,
                priority = 0,
                queue = downloadQueue(),
                startAsync = startNow,
                segmentSize = SEG_SIZE,
                threadCount = 3,
                fakeInterrupt = {},
                interrupt = {},
                firstProgress = { _, _, _ -> },
                progress = { total, current ->
                    if (total > 0) {
                        val p = (current.toFloat() / total).coerceIn(0f, 1f)
                        updateDownloadProgress(type, packageName, p)
                        listeners.runOnMainThread { onProgress(info, p, type) }
                    }
                },
                onSucceed = {},
                onFailed = { code, e ->
                    // The task could not be built: the complete callback will never come.
                    if (cont.isActive) cont.resumeWith(Result.success(Triple(false, "build", Pair(code, e))))
                },
                taskBuildBlock = { builder ->
                    builder.setTag(info)
                    builder.setCrashHandler(DownloadCrashHandler())
                    builder.whenComplete(DownloadCompleteCallback(this, info, resId, packageName, type, startTime, cont))
                },
                apkVerifier = { _, _ -> },
            )
        }
        synchronized(pendingTasks) { pendingTasks.remove(packageName) }
        var (succeed, reason, codeAndError) = result
        if (succeed == true && info.isVirtual()) {
            // 安装到虚拟空间
            val accepted = runCatching {
                AppRuntime.installHook().acceptInstall(packageName, MetaInf.createSignature(apkFile))
            }.onFailure { Timber.e(it, "acceptInstall %s", packageName) }.getOrDefault(false)
            if (!accepted) {
                succeed = false
                reason = "install"
                codeAndError = Pair(AppUtils.errorCodeToLong(ErrorCode.CODE_VIRTUAL_INSTALL_ERROR), null)
            }
        }
        Timber.d("download %s result:%s %s code:%s", packageName, succeed, reason, codeAndError.first)
        when (succeed) {
            true -> {
                updateDownloadProgress(type, packageName, 1f)
                updateMyGameInfo(info, 1f)
                reportResult(info, resId, 1, type, null)
                downloadDialogLiveData.postValue(info)
                listeners.runOnMainThread { onSucceed(type, info, apkFile) }
            }
            // interrupted
            null -> listeners.runOnMainThread { onIntercept(info, type) }
            false -> {
                reportResult(info, resId, 0, type, codeAndError.second)
                listeners.runOnMainThread { onFailed(info, codeAndError.first, type) }
            }
        }
    }

    private fun reportResult(info: MetaAppInfoEntity, resId: ResIdBean, state: Int, type: Int, e: Throwable?) {
        runCatching {
            EventTracker.DownloadReporter.reportDownload(
                resIdBean = resId,
                packageName = info.packageName,
                state = state,
                totalBytes = info.downloadFileSize,
                downloadThrowable = e,
                isInstallBySystem = info.isInstallSystem(),
                isUpdate = type == 1,
                PCDN = info.PCDNFlag,
                downloadUrl = info.downloadPath ?: "",
                gameType = "apk",
                progress = queryDownloadProgress(type, info.packageName),
            )
        }.onFailure { Timber.e(it, "reportDownload") }
    }

    companion object {
        /** Code of a download stopped before its end. */
        const val ERROR_CANCELLED = -1L

        /** Code of a download not needed because the game is installed already. */
        const val ERROR_INSTALLED = -2L

        private const val SEG_SIZE = 4L * 1024 * 1024

        @JvmField
        val STRING_LIST: List<String> = emptyList()

        /** The host's own package names, sent when asking for a patch. */
        val hostPackages: List<String> by lazy {
            runCatching {
                listOf(GlobalContext.get().get<Application>().packageName)
            }.getOrDefault(emptyList())
        }

        val bindNetWorkDownChanceRelax: DownloadRelay get() = DownloadRelay

        /** Installs the downloaded package [file] of [info]; true when it is installed. */
        suspend fun startInstall(info: MetaAppInfoEntity, file: File): Boolean =
            GlobalContext.get().get<UniGameStatusInteractor>().installApk(info, file, null)

        @JvmStatic
        fun versionTag(info: MetaAppInfoEntity): String =
            info.downloadResTag?.takeIf { it.isNotEmpty() } ?: info.appVersionCode.toString()
    }
}
