package com.meta.box.data.interactor

import android.content.Context
import android.util.LruCache
import android.content.Intent
import android.text.format.Formatter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.flow.LaunchOptions
import app.flow.ProcessResult
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.function.ad.mw.provider.ad.TsVideoAdActivity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.view.DownloadProgressButton
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.context.GlobalContext
import repository.GameRepository
import assist.AssistPlugin
import com.meta.box.data.model.game.Extra
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.DpnDownloadUiConfig
import com.meta.box.data.model.DpnUpdateUiConfig
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.game.UpdatePackageType
import com.meta.box.data.interactor.GameDownloaderInteractor.DownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.delegate.AppRuntime
import app.util6.UiStateFlow
import app.util6.PackageUtil2
import java.io.File
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.Identity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class UniGameStatusInteractor(
    val context: Context,
    val scope: CoroutineScope
) {

    // 游戏状态流
    val stateFlows = LruCache<Any, Pair<UiStateFlow<UIState>, Any?>>(Int.MAX_VALUE)

    // 下载/安装流
    private val downloadFlows = LruCache<Any, Pair<UiStateFlow<UIState>, Any?>>(Int.MAX_VALUE)

    private val extras = mutableMapOf<Long, Extra>()

    /**
     * A null entity returns false. Only the first matching install branch is checked. Example:
     * target 12 and installed 10 gives true, while target 0 always gives false.
     */
    suspend fun isNeedUpdate(entity: MetaAppInfoEntity?): Boolean {
        entity ?: return false
        return withContext(Dispatchers.IO) {
            var needUpdate = false
            val tmbPackage = entity.packageName

            if (entity.isInstallSystem() &&
                PackageUtil2.isPackageInstalled(context, tmbPackage)
            ) {
                val tmbVersion = entity.appVersionCode
                val local = PackageUtil2.getVersionCode(context, tmbPackage)
                needUpdate = (tmbVersion > 0) && (tmbVersion > local)
                Logger2.tag("UniGameStatusInteractor")
                Logger2.d("update install system, needUpdate:%s, target:%s, installed:%s", needUpdate, tmbVersion, local)
            }
            else if (entity.isVirtual() &&
                AppRuntime.isInstalled(tmbPackage)
            ) {
                val local = AppRuntime.getAppManager().getApkHash(tmbPackage)
                needUpdate = entity.isNeedUpdate(local)
                Logger2.tag("UniGameStatusInteractor")
                Logger2.d("update install va, needUpdate:%s, installed:%s, target:%s", needUpdate, local, entity.remoteCentralDirectorySHA1)
            }
            else if (entity.isVirtualAssist() &&
                AssistPlugin.bridge.isInstalled(tmbPackage)
            ) {
                val target = entity.remoteCentralDirectorySHA1
                // With no remote hash there is nothing to compare, so this returns false before
                // reading the local hash.
                if (target.isNullOrEmpty()) {
                    Logger2.tag("UniGameStatusInteractor")
                    Logger2.d("update install va 64,  centralDirectorySHA164 is null or empty")
                    return@withContext false
                }
                val local = AssistPlugin.bridge.getApkHash(tmbPackage)
                needUpdate = entity.isNeedUpdate(local)
                Logger2.tag("UniGameStatusInteractor")
                Logger2.d("update install va 64, needUpdate:%s, installed:%s, target:%s", needUpdate, local, entity.remoteCentralDirectorySHA1)
            }
            needUpdate
        }
    }

    // 下载安装相关状态监听
    private inner class StatusListener : DownloadListener {

        // {infoEntity.id}
        private val activeIds = mutableSetOf<Long>()

        override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
            Logger2.tag("UniGameStatusInteractor")
            Logger2.d("onSucceed packageName:${infoEntity.packageName} type:$type")
            activeIds.remove(infoEntity.id)
            scope.launch {
                // Removing the Extra here ends its lifetime with the download. Every access to
                // extras locks on it because callbacks and launched coroutines both touch it.
                val extra = synchronized(extras) {
                    extras.remove(infoEntity.id)?: Extra(false)
                }
                // If the package still needs an update after install, the state is the update state
                // instead of Installed.
                val flow = statusFlow(infoEntity.id, infoEntity.packageName)
                // A system install still has to go through the system installer, unless a listener
                // takes it over.
                if (infoEntity.isInstallSystem() && !PackageUtil2.isPackageInstalled(context, infoEntity.packageName)) {
                    flow.emit(UIState.DownloadSuccess(infoEntity, extra))
                    if (interceptors.toList().none { it.intercept(infoEntity, type) }) {
                        installApk(infoEntity, apkFile, metaKV.analyticKV.getDownloadResIdBean(infoEntity.packageName) ?: ResIdBean())
                    }
                    return@launch
                }
                if (isNeedUpdate(infoEntity)) {
                    flow.emit(updateNeededState(infoEntity))
                } else {
                    flow.emit(UIState.Installed(infoEntity, extra))
                }
            }
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, status: Long, type: Int) {
            Logger2.tag("UniGameStatusInteractor")
            Logger2.d("onFailed packageName:${infoEntity.packageName} type:$type")
            activeIds.remove(infoEntity.id)
            scope.launch {
                val flow = statusFlow(infoEntity.id, infoEntity.packageName)
                val extra = synchronized(extras) {
                    extras.remove(infoEntity.id)?: Extra(false)
                }
                // Cancellation and unknown errors both return to NotInstall so the download button can
                // start again.
                when (status) {
                    GameDownloaderInteractor.ERROR_CANCELLED -> {
                        flow.emit(UIState.NotInstall(infoEntity, extra))
                    }
                    GameDownloaderInteractor.ERROR_INSTALLED -> {
                        if (extra.isUpdate) {
                            flow.emit(updateNeededState(infoEntity))
                        } else {
                            flow.emit(UIState.Installed(infoEntity, extra))
                        }
                    }
                    else -> {
                        //下载错误统一设置成未下载状态，点击后续下载按钮。
                        flow.emit(UIState.NotInstall(infoEntity, extra))
                    }
                }
            }
        }

        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {
            Logger2.tag("UniGameStatusInteractor")
            Logger2.d("onProgress packageName:${infoEntity.packageName} percent:$progress")
            // Progress is only forwarded between onStart and onSucceed/onFailed, so late progress
            // callbacks cannot overwrite a final state.
            if (activeIds.contains(infoEntity.id)) {
                scope.launch {
                    val flow = statusFlow(infoEntity.id, infoEntity.packageName)
                    val extra = synchronized(extras) {
                        extras.get(infoEntity.id)?: Extra(false)
                    }
                    flow.emit(UIState.Downloading(infoEntity, extra, progress, progress))
                }
            }
        }

        override fun onStart(infoEntity: MetaAppInfoEntity, type: Int) {
            Logger2.tag("UniGameStatusInteractor")
            Logger2.d("onStart packageName:${infoEntity.packageName} type:$type")
            activeIds += infoEntity.id
            // The Extra is stored before any progress arrives, so progress and finish callbacks
            // read the same one. Each reader falls back to a default Extra when none is stored.
            synchronized(extras) {
                extras.put(infoEntity.id, Extra(type == 1))
            }
        }

        override fun onIntercept(infoEntity: MetaAppInfoEntity, reason: Int) {
            scope.launch {
                statusFlow(infoEntity.id, infoEntity.packageName).let { flow ->
                    val state = flow.value
                    // Only states that carry the game become Paused. Other states, such as
                    // None, are left as they are.
                    if (state is UIState.FullDataState) {
                        val progress = downloader.queryDownloadProgress(reason, infoEntity.packageName)
                        flow.emit(UIState.DownloadPaused(infoEntity, state.extra, progress, progress))
                    }
                }
            }
        }
    }

    private inner class ProgressCollector : FlowCollector<Float> {
        override suspend fun emit(value: Float) {
            val downloads = downloadFlows.snapshot()
            val states = stateFlows.snapshot()
            downloads.entries.forEach {
                val state = it.value.first.value
                if (state is UIState.FullDataState && state.app.isTsGame()) {
                    // Snapshots let the loop run over stable copies. Only TS games whose gid
                    // already has a state flow receive the shared progress value.
                    if (states.containsKey(state.id.gid)) {
                        getFlow(state.id).emit(UIState.Downloading(state.app, progress = value, realProgress = value))
                    }
                }
            }
        }
    }

    /**
     * Passes on only UpdateNeeded values and drops everything else.
     */
    private class FilterIsInstanceFlow(private val flow: Flow<Any?>) : Flow<Any?> {

        private class FilterIsInstanceCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?>{
            override suspend fun emit(value: Any?) {
                if (value is UIState.UpdateNeeded) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(FilterIsInstanceCollector(collector))
        }
    }

    private class UpdateNeededFlow(private val flow: Flow<Any?>) : Flow<UIState.UpdateNeeded> {

        private class UpdateNeededFilter(private val collector: FlowCollector<UIState.UpdateNeeded>) : FlowCollector<Any?>{
            override suspend fun emit(value: Any?) {
                // The cast throws on any value that is not UpdateNeeded, including null, so the
                // upstream must already be filtered (for example by FilterIsInstanceFlow). Only
                // FullPackage updates pass.
                val it = value as UIState.UpdateNeeded
                if (it.updatePackageType is UpdatePackageType.FullPackage) {
                    collector.emit(it)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<UIState.UpdateNeeded>) {
            flow.collect(UpdateNeededFilter(collector))
        }
    }

    /**
     * An unknown key gets the game's status flow, stored here, so later emits and
     * collectors share it.
     */
    private fun getFlow(id: Identity): UiStateFlow<UIState> {
        return stateFlows.get(id)?.first ?: statusFlow(id.gid, id.pkg).also {
            stateFlows.put(id, it to null)
        }
    }


    /**
     * StateFlow drops a value equal to its current one, so repeating a state wakes no collector.
     */
    private val uiState = MutableStateFlow<UIState?>(null)
    private val subscribeState = MutableStateFlow<UIState?>(null)

    // An entry's job is cancelled once the entry leaves the cache
    private val interactorCache = object : androidx.collection.LruCache<Identity, Pair<Any, Job>>(32) {
        // LruCache also calls this when put replaces a value under the same key, so the replaced
        // pair's job is cancelled too.
        override fun entryRemoved(
                evicted: Boolean,
                key: Identity,
                oldValue: Pair<Any, Job>,
                newValue: Pair<Any, Job>?
        ) {
            oldValue.second.cancel(null)
        }
    }

    /**
     * With no replay or buffer, emit waits for every subscriber, and with none subscribed the
     * value is dropped.
     */
    private val statusEvents = MutableSharedFlow<UIState>()

    /**
     * Every game's state as it is emitted (see StatusLogCollector); collectors see only states
     * emitted while they collect.
     */
    fun statusFlow(): Flow<UIState> = statusEvents

    /**
     * The state flow of one game, made on first use (starting at None) and kept in interactorCache
     * with the job that passes each of its states on to statusFlow(); the job ends when the entry
     * leaves the cache.
     */
    fun statusFlow(gameId: Long, packageName: String): UiStateFlow<UIState> {
        val identity = Identity(gameId, packageName)
        synchronized(interactorCache) {
            @Suppress("UNCHECKED_CAST")
            (interactorCache.get(identity)?.first as UiStateFlow<UIState>?)?.let { return it }
            val flow = UiStateFlow<UIState>(UIState.None(gameId, packageName))
            val job = scope.launch { flow.collect(StatusLogCollector(identity)) }
            job.invokeOnCompletion(InvokeOnCompletionLogger(identity))
            interactorCache.put(identity, flow to job)
            return flow
        }
    }

    /** The game's current state. */
    fun getGameStatus(gameId: Long, packageName: String): UIState = statusFlow(gameId, packageName).value

    private val koin get() = GlobalContext.get()

    private val downloader: GameDownloaderInteractor by lazy { koin.get<GameDownloaderInteractor>() }

    private val gameRepository: GameRepository by lazy { koin.get<GameRepository>() }

    private val launchGameInteractor: LaunchGameInteractor by lazy { koin.get<LaunchGameInteractor>() }

    val metaKV: MetaKVStore by lazy { koin.get<MetaKVStore>() }

    // Game info by game id, so repeated status checks don't ask the server again.
    private val gameInfoCache = LruCache<Long, MetaAppInfoEntity>(64)

    /**
     * Listeners that may take over the install of a downloaded game (an archive or a running game
     * installs it itself).
     */
    interface ArchivedListener {
        /** True when this listener installs infoEntity itself; type is 0 for a game, 1 for an update. */
        fun intercept(infoEntity: MetaAppInfoEntity, type: Int): Boolean
    }

    private val interceptors = java.util.concurrent.CopyOnWriteArrayList<ArchivedListener>()

    fun addArchivedListener(listener: ArchivedListener) {
        interceptors.addIfAbsent(listener)
    }

    fun removeArchivedListener(listener: ArchivedListener) {
        interceptors.remove(listener)
    }

    /** The shown state of every game: update states appear here as the state the game shows meanwhile. */
    val uiStateFlow: Flow<UIState> get() = uiState.filterNotNull()

    /** The update states of every game (and None once an update is over). */
    val updateStateFlow: Flow<UIState> get() = subscribeState.filterNotNull()

    /** Whether game gameId has a newer version than the installed one; false when its info can't be had. */
    suspend fun checkNeedUpdate(gameId: Long): Boolean = isNeedUpdate(runCatching { loadAppInfo(gameId, false) }.getOrNull())

    /**
     * The game's info: the one kept here unless refresh, else the local copy, else the server's.
     * Throws when none can be had.
     */
    suspend fun loadAppInfo(gameId: Long, refresh: Boolean): MetaAppInfoEntity {
        if (!refresh) {
            synchronized(gameInfoCache) { gameInfoCache.get(gameId) }?.let { return it }
        }
        val info = (if (refresh) null else gameRepository.getGameInfoCache(gameId)?.data)
            ?: gameRepository.getGameById(gameId).data
            ?: throw IllegalStateException("no game info for $gameId")
        synchronized(gameInfoCache) { gameInfoCache.put(gameId, info) }
        return info
    }

    /** Whether the game is installed where it runs: the system, the virtual space or the 64-bit assist. */
    suspend fun isInstalled(info: MetaAppInfoEntity): Boolean = withContext(Dispatchers.IO) {
        when {
            info.isTsGame() -> true
            info.isInstallSystem() -> PackageUtil2.isPackageInstalled(context, info.packageName)
            info.isVirtualAssist() -> AssistPlugin.bridge.isInstalled(info.packageName)
            else -> AppRuntime.isInstalled(info.packageName)
        }
    }

    private fun updateNeededState(info: MetaAppInfoEntity): UIState {
        return if (info.isMandatoryUpdate()) {
            UIState.MandatoryUpdate(info, Extra(true), info.downloadFileSize, UpdatePackageType.FullPackage())
        } else {
            UIState.SelectUpdate(info, Extra(true), info.downloadFileSize, UpdatePackageType.FullPackage())
        }
    }

    /** Works out the game's state (downloading, installed, update needed, paused, not installed) and emits it. */
    suspend fun refreshGameStatus(info: MetaAppInfoEntity): UIState {
        val flow = statusFlow(info.id, info.packageName)
        val packageName = info.packageName
        // A game not out yet can only be subscribed: its state is whether the user has subscribed to it.
        if (info.isSubscribed()) {
            flow.emit(UIState.FetchingGameSubscribeStatus(info))
            val result = DataSource2.getDataResult { gameRepository.metaApi.getGameSubscribeStatus(info.id) }
            return UIState.FetchedGameSubscribeStatus(info, result.data?.hint == true).also { flow.emit(it) }
        }
        val state = when {
            downloader.isDownloading(info) -> {
                val extra = synchronized(extras) { extras[info.id] }
                val progress = downloader.queryDownloadProgress(if (extra?.isUpdate == true) 1 else 0, packageName)
                UIState.Downloading(info, extra, progress, progress)
            }
            isInstalled(info) -> if (isNeedUpdate(info)) updateNeededState(info) else UIState.Installed(info)
            else -> {
                val progress = downloader.queryDownloadProgress(0, packageName)
                if (progress > 0f && progress < 1f) {
                    UIState.DownloadPaused(info, progress = progress, realProgress = progress)
                } else {
                    UIState.NotInstall(info)
                }
            }
        }
        flow.emit(state)
        return state
    }

    /** Fetches the game's info and emits its state; a failed fetch is emitted as FetchFailure. */
    suspend fun refreshGameStatus(gameId: Long, packageName: String) {
        val flow = statusFlow(gameId, packageName)
        flow.emit(UIState.Fetching(gameId, packageName))
        val info = runCatching { loadAppInfo(gameId, false) }.getOrElse {
            Timber.e(it, "refreshGameStatus %s %s", gameId, packageName)
            flow.emit(UIState.FetchFailure(gameId, packageName, message = it.message ?: ""))
            return
        }
        refreshGameStatus(info)
    }

    /** Downloads the game, or its update with isUpdate; immediately false leaves it waiting in the queue. */
    fun downloadGame(info: MetaAppInfoEntity, isUpdate: Boolean, resIdBean: ResIdBean, immediately: Boolean) {
        val type = if (isUpdate) 1 else 0
        synchronized(extras) { extras[info.id] = Extra(isUpdate) }
        metaKV.analyticKV.saveDownloadResIdBean(info.packageName, resIdBean)
        downloader.startDownload(info, downloader.queryDownloadProgress(type, info.packageName), resIdBean, type, immediately)
    }

    /** Stops the game's download; the listener then shows it paused. */
    fun pauseDownload(info: MetaAppInfoEntity) {
        downloader.cancel(info)
    }

    /** The game's download progress in percent. */
    fun getDownloadPercent(info: MetaAppInfoEntity): Int? =
        (downloader.queryDownloadProgress(-1, info.packageName) * 100).toInt()

    /** Downloads the game's update at once (a mandatory update). */
    fun forceUpdate(info: MetaAppInfoEntity) {
        downloadGame(info, true, metaKV.analyticKV.getDownloadResIdBean(info.packageName) ?: ResIdBean(), true)
    }

    /** Hands a downloaded apk to the system installer. */
    suspend fun installApk(info: MetaAppInfoEntity, apkFile: File, resIdBean: ResIdBean?): Boolean {
        statusFlow(info.id, info.packageName).emit(UIState.Installing(info))
        return withContext(Dispatchers.Main) { PackageUtil2.installApk(context, apkFile, info, resIdBean) }
    }

    /** Launches the game through the launch chain, showing each step in its state. */
    suspend fun launchGame(
        context: Context,
        info: MetaAppInfoEntity,
        resIdBean: ResIdBean,
        options: LaunchOptions = LaunchOptions.DEFAULT,
    ): ProcessResult {
        val flow = statusFlow(info.id, info.packageName)
        flow.emit(UIState.LaunchPrepare(info))
        flow.emit(UIState.Launching(info))
        val result = launchGameInteractor.launchGame(context, info, resIdBean, options)
        if (result is ProcessResult.Failure) {
            flow.emit(UIState.LaunchFailure(info, exception = IllegalStateException(result.message)))
        } else {
            flow.emit(UIState.LaunchSuccess(info))
        }
        flow.emit(UIState.Installed(info))
        return result
    }

    /**
     * The play button: downloads a game not installed (or resumes its download), pauses one
     * downloading, launches one installed, and leaves one busy as it is.
     */
    suspend fun handlePlay(fragment: Fragment, gameId: Long, status: UIState?, resIdBean: ResIdBean) {
        val info = (status as? UIState.FullDataState)?.app
            ?: runCatching { loadAppInfo(gameId, false) }.getOrElse {
                Timber.e(it, "handlePlay %s", gameId)
                return
            }
        val current = when (status) {
            null, is UIState.None, is UIState.Fetching, is UIState.FetchFailure -> refreshGameStatus(info)
            else -> status
        }
        when (current) {
            is UIState.Downloading -> pauseDownload(info)
            is UIState.Installed, is UIState.InstalledComplete, is UIState.AssistInstalledComplete,
            is UIState.LaunchSuccess, is UIState.LaunchFailure, is UIState.SelectUpdate ->
                launchGame(fragment.context ?: return, info, resIdBean)
            is UIState.MandatoryUpdate -> updateGame(fragment.context ?: return, gameId, current, resIdBean)
            is UIState.LaunchPrepare, is UIState.Launching, is UIState.Installing, is UIState.UpdateInstalling,
            is UIState.UpdatePackPatching, is UIState.CheckingUpdates, is UIState.CheckingInstallStates,
            is UIState.FetchingGameSubscribeStatus -> Unit
            is UIState.FetchedGameSubscribeStatus -> toggleSubscribe(info, current.hasSubscribed)
            else -> downloadGame(info, false, resIdBean, true)
        }
    }

    /**
     * The subscribe button of a game not out yet: subscribes, or cancels a subscription (the page has asked to confirm);
     * the preloader's channel tells the pages (success dialog, cancel toast) and the button shows the new status.
     */
    private suspend fun toggleSubscribe(info: MetaAppInfoEntity, hasSubscribed: Boolean) {
        val preloader = koin.get<SubscribedGamePreloader>()
        if (hasSubscribed) {
            preloader.unsubscribe(info.id).collect {
                preloader.preloadChannel.emit(Triple(info.id, false, null))
                statusFlow(info.id, info.packageName).emit(UIState.FetchedGameSubscribeStatus(info, false))
            }
        } else {
            preloader.subscribe(info.id).collect {
                statusFlow(info.id, info.packageName).emit(UIState.FetchedGameSubscribeStatus(info, true))
            }
        }
    }

    /** The update button: downloads the game's update, or pauses it while it downloads. */
    suspend fun updateGame(context: Context, gameId: Long, status: UIState?, resIdBean: ResIdBean) {
        val info = (status as? UIState.FullDataState)?.app
            ?: runCatching { loadAppInfo(gameId, false) }.getOrElse {
                Timber.e(it, "updateGame %s", gameId)
                return
            }
        when (status) {
            is UIState.Downloading -> pauseDownload(info)
            is UIState.UpdatePackPatching, is UIState.UpdateInstalling -> Unit
            else -> downloadGame(info, true, resIdBean, true)
        }
    }

    /**
     * The download button of the game detail and multi-game pages, as [handlePlay]; the package
     * name and the developer-page flag the detail page passes change nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun handleDownloadClick(
        fragment: Fragment,
        gameId: Long,
        state: UIState?,
        bean: ResIdBean,
        packageName: String? = null,
        isFromDev2: Boolean = false
    ) = handlePlay(fragment, gameId, state, bean)

    /** The start button of the subscribed-games-online popup, as [handlePlay]. */
    suspend fun bindFragmentState(fragment: Fragment, gameId: Long, state: UIState?, resIdBean: ResIdBean) =
        handlePlay(fragment, gameId, state, resIdBean)

    /** The update button of the game detail page, as [updateGame]. */
    suspend fun updateUniStatus(context: Context, gameId: Long, status: UIState?, resIdBean: ResIdBean) =
        updateGame(context, gameId, status, resIdBean)

    /**
     * Brings the user back to the game that opened a page of the app (pay, share, login): a TS game
     * through the engine, a virtual one through the virtual space, a system one by its launcher.
     */
    fun handleBackToGame(gameId: Long?, packageName: String?, isTsGame: Boolean) {
        if (packageName.isNullOrEmpty()) return
        Timber.d("handleBackToGame gameId:%s pkg:%s isTs:%s", gameId, packageName, isTsGame)
        scope.launch {
            runCatching {
                when {
                    isTsGame -> TsVideoAdActivity.backToTsGame(packageName)
                    AppRuntime.isInstalled(packageName) -> AppRuntime.resumeApp(packageName)
                    else -> context.packageManager.getLaunchIntentForPackage(packageName)?.let {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(it)
                    }
                }
            }.onFailure { Timber.e(it, "handleBackToGame %s", packageName) }
        }
    }

    /** Shows state on a download button. */
    fun bindDownloadButton(state: UIState?, button: DownloadProgressButton) {
        val res = button.context
        when (state) {
            is UIState.Downloading -> {
                button.setState(1)
                button.animateToProgress(state.progress * 100, false)
            }
            is UIState.DownloadPaused -> {
                button.setState(0)
                button.setTargetProgress(state.progress * 100)
                button.setCurrentText(res.getString(R.string.continue_download_short))
            }
            is UIState.DownloadFailure, is UIState.InstallFailure -> {
                button.setState(2)
                button.setCurrentText(res.getString(R.string.retry_download_game))
            }
            is UIState.Installing, is UIState.UpdateInstalling -> {
                button.setState(0)
                button.setCurrentText(res.getString(R.string.installing))
            }
            is UIState.UpdatePackPatching -> {
                button.setState(0)
                button.setCurrentText(res.getString(R.string.decompressing))
            }
            is UIState.LaunchPrepare, is UIState.Launching -> {
                button.setState(0)
                button.setCurrentText(res.getString(R.string.game_launching))
            }
            is UIState.Installed, is UIState.InstalledComplete, is UIState.AssistInstalledComplete,
            is UIState.LaunchSuccess, is UIState.LaunchFailure, is UIState.SelectUpdate -> {
                button.setState(0)
                button.setCurrentText(res.getString(R.string.open))
            }
            else -> {
                button.setState(0)
                button.setCurrentText(res.getString(R.string.download_game))
            }
        }
    }

    /** Shows an update state on an update button; with no update the button is hidden. */
    fun bindUpdateButton(state: UIState?, button: DownloadProgressButton) {
        button.isVisible = state != null && state !is UIState.None
        when (state) {
            is UIState.UpdateNeeded -> {
                button.setState(0)
                button.setCurrentText(
                    button.context.getString(R.string.update_with_pack_size, Formatter.formatFileSize(button.context, state.updatePackSize))
                )
            }
            null, is UIState.None -> Unit
            else -> bindDownloadButton(state, button)
        }
    }

    /**
     * Shows state on a download button in the colours and texts of config: a game to download or
     * to subscribe, and one installed, take config's texts.
     */
    fun bindDownloadButton(uiState: UIState?, dpnDownloadGame: DownloadProgressButton, config: DpnDownloadUiConfig) {
        config.dpnBackgroundColor?.let { dpnDownloadGame.mBackgroundColor = it }
        config.dpnBackgroundSecondColor?.let { dpnDownloadGame.mBackgroundSecondColor = it }
        config.dpnCoveredTextColor?.let { dpnDownloadGame.setCoveredTextColor(it) }
        bindDownloadButton(uiState, dpnDownloadGame)
        val textRes = when (uiState) {
            is UIState.FetchedGameSubscribeStatus ->
                if (uiState.hasSubscribed || !config.showSubscribeText) null else config.notSubscribeTextRes
            is UIState.Installed, is UIState.InstalledComplete, is UIState.AssistInstalledComplete,
            is UIState.LaunchSuccess, is UIState.LaunchFailure, is UIState.SelectUpdate -> config.installedTextTextRes
            null, is UIState.None, is UIState.NotInstall -> config.notInstallTextRes
            else -> null
        }
        textRes?.let { dpnDownloadGame.setCurrentText(dpnDownloadGame.context.getString(it)) }
    }

    /** Shows an update state on an update button in the colours and texts of config. */
    fun bindUpdateButton(uiState: UIState?, target: DownloadProgressButton, uiConfig: DpnUpdateUiConfig) {
        uiConfig.dpnBackgroundColor?.let { target.mBackgroundColor = it }
        uiConfig.dpnBackgroundSecondColor?.let { target.mBackgroundSecondColor = it }
        uiConfig.dpnCoveredTextColor?.let { target.setCoveredTextColor(it) }
        bindUpdateButton(uiState, target)
        val textRes = when (uiState) {
            is UIState.SelectUpdate -> uiConfig.selectUpdateTextRes
            is UIState.MandatoryUpdate -> uiConfig.mandatoryUpdateTextRes
            is UIState.UpdateNeeded -> uiConfig.updatePackDownloadTextRes
            is UIState.Installed, is UIState.InstalledComplete, is UIState.LaunchSuccess -> uiConfig.installedTextTextRes
            else -> null
        }
        textRes?.let { target.setCurrentText(target.context.getString(it)) }
    }

    // Update related states go to subscribeState, the state to show goes to uiState
    inner class UiStateCollector : FlowCollector<UIState> {

        override suspend fun emit(value: UIState) {
            emitState(value)
        }

        private suspend fun emitState(uIState: UIState) {
            when (uIState) {
                is UIState.FetchingGameSubscribeStatus -> {
                    // Each branch updates subscribeState before uiState, so a uiState collector
                    // already sees the matching update state.
                    subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                    uiState.emit(uIState)
                }

                is UIState.FetchedGameSubscribeStatus -> {
                    subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                    uiState.emit(uIState)
                }

                is UIState.SelectUpdate -> {
                    subscribeState.emit(uIState)
                    // An optional update keeps the game shown as installed.
                    uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                }

                is UIState.MandatoryUpdate -> {
                    subscribeState.emit(uIState)
                    // A mandatory update clears the shown state.
                    uiState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                }

                is UIState.Installed -> {
                    // A finished update clears the update state and re-shows the app as plain
                    // Installed.
                    if (uIState.extra?.isUpdate == true) {
                        subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                        uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                    } else {
                        uiState.emit(uIState)
                    }
                }

                is UIState.UpdatePackDownload -> {
                    subscribeState.emit(uIState)
                    if (uIState.app.isSelectUpdate()) {
                        uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                    } else {
                        uiState.emit(
                                UIState.None(uIState.app.id, uIState.app.packageName, Extra(false))
                        )
                    }
                }

                is UIState.UpdateInstalling -> {
                    subscribeState.emit(uIState)
                    uiState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                }

                else -> {
                    // States flagged as updates go only to subscribeState and leave the shown
                    // state unchanged.
                    if (uIState.extra?.isUpdate == true) {
                        subscribeState.emit(uIState)
                    } else {
                        uiState.emit(uIState)
                    }
                }
            }
        }

    }

    private inner class StatusLogCollector(private val identity: Identity) : FlowCollector<UIState> {
        override suspend fun emit(value: UIState) {
            emitAndLog(value)
        }

        private suspend fun emitAndLog(uiState: UIState) {
            // Logging happens only after every subscriber has taken the event.
            statusEvents.emit(uiState)
            val logger = Timber.Forest
            logger.tag("UIStateDebug")
            logger.d("emit[id=$identity] $uiState")
        }
    }

    private class InvokeOnCompletionLogger(private val identity: Identity) : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            val logger = Timber.Forest
            logger.tag("UIStateDebug")
            logger.d("invokeOnCompletion[id=$identity]")
        }
    }

    private class SubscribeStatusCollector(
            private val uiStateCollector: FlowCollector<UIState>,
            private val entity: MetaAppInfoEntity
    ) : FlowCollector<DataResult<ChoiceGameInfo>> {

        override suspend fun emit(value: DataResult<ChoiceGameInfo>) {
            // A failed result or missing data counts as not subscribed.
            val map = value.takeIf { it.isSuccess }?.data?.isGameSubscribed()
            uiStateCollector.emit(UIState.FetchedGameSubscribeStatus(entity, map == true))
        }
    }

    private class ResolveServiceAFunction(private val koinScope: org.koin.core.scope.Scope) :
        Function0<SubscribedGamePreloader?> {
        /**
         * Resolved on every call, and the result may be null.
         */
        override fun invoke(): SubscribedGamePreloader? {
            return koinScope.get(SubscribedGamePreloader::class)
        }
    }

    private class ResolveServiceBFunction(private val koinScope: org.koin.core.scope.Scope) :
        Function0<EmulatorGameInteractor?> {
        override fun invoke(): EmulatorGameInteractor? =
                koinScope.get(EmulatorGameInteractor::class)
    }


    init {
        downloader.addDownloadListener(StatusListener())
        scope.launch { statusEvents.collect(UiStateCollector()) }
    }
}
