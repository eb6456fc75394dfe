/*
 * Keeps the user's subscribed games in LiveData and, when the subscribe-page toggle allows it,
 * downloads one of them in the background. preloadGames fills subscribedLiveData, and
 * findDownloadableGame later reads it, so preloading finds nothing until that load has finished.
 * checkStartPreload waits until the process is at least STARTED. checkStartPreloadNext then either
 * waits on the download already running, or picks a game, stores it in pendingGame and starts it
 * with downloadListener attached. When that game's download succeeds, the listener clears
 * pendingGame and installs the file once Wi-Fi is available. Login and logout events reload the
 * list, and network changes run the preload check again.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.withStateAtLeast
import app.data.api.MetaApiService
import assist.AssistPlugin
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.NetType
import com.meta.box.data.model.choice.GameSubscribedInfo
import com.meta.box.data.model.choice.SubscribeResult
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import app.api.ApiService
import app.repository.CancelSubscribeJobImpl
import app.repository.TalvoLorRepository
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class SubscribedGamePreloader(
        val metaRepository: MetaApiService,
        val metaKV: MetaKVStore,
        val downloaderInteractor: GameDownloaderInteractor,
        val networkInteractor: NetworkStatusMonitor,
        val trustGameInfoInteractor: TrustGameInfoInteractor,
) {

    /**
     * Holds the last fetched subscribed-game list. observeSubscribedGame replaces entries in it by
     * package name, and findDownloadableGame picks from it.
     */
    val subscribedLiveData = MutableLiveData<List<GameSubscribedInfo>?>()
    val subscribedData: LiveData<List<GameSubscribedInfo>?> = subscribedLiveData

    val preloadLiveData = MutableLiveData<List<GameSubscribedInfo>?>()
    val preloadData: LiveData<List<GameSubscribedInfo>?> = preloadLiveData

    /** (game id, subscribed, the result of the subscription) for each subscription the user makes. */
    val preloadChannel = MutableSharedFlow<Triple<Long, Boolean, SubscribeResult?>>()

    val preloadChannelReceiver = preloadChannel

    /**
     * Created on first use. MainScope launches on the main dispatcher, and preloadGames needs that
     * because it assigns subscribedLiveData.value directly rather than posting it.
     */
    val scope by lazy { MainScope() }

    /**
     * The game that checkStartPreloadNext started downloading. downloadListener acts only on a
     * success whose id matches it.
     */
    var pendingGame: GameSubscribedInfo? = null

    /** (game id, subscribed, the result) of each subscription as it is made, for 我的预约 while it shows (none replayed). */
    val statusFlow = MutableSharedFlow<Any?>()

    val netTypeLiveData = MutableLiveData<Boolean>()
    val netTypeData : LiveData<Boolean> = netTypeLiveData

    /**
     * Runs checkStartPreload on the IO dispatcher only when the old and new network types differ.
     * A report of the same type does nothing.
     */
    val netChangeCallback = object : (NetType, NetType) -> Unit {
        override fun invoke(old: NetType, new: NetType) {
            scope.launch(Dispatchers.IO) {
                if (old != new) {
                    checkStartPreload()
                }
            }
        }
    }

    fun preloadGames() {
        // fetch subscribed game
        if (PandoraToggle.appointmentGameMode != 0) {
            scope.launch {
                GameDownloaderInteractor.bindNetWorkDownChanceRelax {
                    metaRepository.fetchOnlineSubscribedGames(
                        startTime = 0L,
                        endTime = System.currentTimeMillis()
                    )
                }
            }
        }
        scope.launch {
            // appointmentLimit is rounded up to a whole count for the page size: 2.1 gives 3,
            // while 20 stays 20.
            val result = metaRepository.fetchSubscribedGamesAwait(
                BigDecimal(PandoraToggle.appointmentLimit).setScale(0, RoundingMode.UP).toInt(),
                offset = 0
            )
            subscribedLiveData.value = result
        }
    }

    suspend fun checkStartPreload() {
        val enablePreloadPage = PandoraToggle.controlSubscribePage.contains("3")
        if (enablePreloadPage.not()) {
            Logger2.info("startPreload is close")
            return
        }
        Logger2.debug("checkStartPreloadNext in ")
        // The block given to withStateAtLeast is not a suspend lambda, so the suspend
        // checkStartPreloadNext is launched in scope once the process reaches STARTED.
        ProcessLifecycleOwner.get().lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            scope.launch {
                checkStartPreloadNext()
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. Only login success and logout success reload the
     * list; every other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginStatusEvent: LoginStatusEvent) {
        when (loginStatusEvent) {
            LoginStatusEvent.LOGIN_SUCCESS, LoginStatusEvent.LOGOUT_SUCCESS -> {
                preloadGames()
                // Whether this account has subscribed games (my games' 我的预约 tab).
                scope.launch { RequestSubscribedGameJob(this@SubscribedGamePreloader)() }
            }
            else -> Unit
        }
    }

    /**
     * Relays each successful result for game id. When the data has a non-zero id, it replaces the
     * entry with the same package name in subscribedLiveData, which stays unchanged if none
     * matches or the list is null, and then the data is emitted. Failed results and null data emit
     * nothing.
     */
    fun observeSubscribedGame(id: Long): Flow<GameSubscribedInfo?> {
        return metaRepository.observeSubscribed(id)
                .transform { value ->
                    if (value.isSuccess) {
                        val data = value.data ?: return@transform
                        if (data.id != 0L) {
                            subscribedLiveData.value = subscribedLiveData.value?.toMutableList()?.apply {
                                indexOfFirst {
                                    it.packageName == data.packageName
                                }.takeIf { it != -1 }?.let {
                                    set(it, data)
                                }
                            }
                        }
                        emit(value.data)
                    }
                }
    }

    /** Subscribes to game [id]; emits the game once the subscription stands, after telling the pages (SubscribeGameCoroutine). */
    fun subscribe(id: Long): Flow<GameSubscribedInfo?> =
        observeSubscribedGame(id).onEach { SubscribeGameCoroutine(this, id).invoke(DataResult.success(it)) }

    /** Cancels the subscription to game [id]; emits once the server has taken it. */
    fun unsubscribe(id: Long): Flow<DataResult<Any>> = flow {
        CancelSubscribeJobImpl(TalvoLorRepository(GlobalContext.get().get<ApiService>()), id).execute(this)
    }.filter { it.isSuccess }

    /**
     * CommonStat.gameId holds id only while doesGameShowOnSubscribePage runs and is reset to 0
     * afterwards. A game that fails the check is emitted as null rather than skipped, so the
     * collector still receives a value for each update.
     */
    fun observeGameById(id: Long): Flow<GameSubscribedInfo?> {
        return metaRepository.observeGame(id).transform {
            CommonStat.gameId = id
            val result = PandoraToggle.doesGameShowOnSubscribePage(id)
            CommonStat.gameId = 0
            if (result) {
                emit(it)
            } else {
                emit(null)
            }
        }
    }

    val downloadListener = object : GameDownloaderInteractor.DownloadListener {

        // Acts only for the game that the preload started. It clears pendingGame first, so a
        // second success for the same game does nothing. It then waits on IO for Wi-Fi with
        // minPeriod 15 * 60 * 1000 = 900000 ms, and installs only if that wait returns true.
        override fun onSucceed(downloadType: Int, appInfo: MetaAppInfoEntity, file: File) {
            if (pendingGame != null && appInfo.id == pendingGame?.id) {
                Logger2.info("onSuccess ${appInfo.displayName} ${appInfo.id}")
                pendingGame = null
                scope.launch(Dispatchers.IO) {
                    val result = networkInteractor.awaitWithWifi(minPeriod = 15 * 60L * 1000L)
                    if (result) {
                        GameDownloaderInteractor.startInstall(appInfo, file)
                    }
                }
            }
        }

        override fun onStart(appInfo: MetaAppInfoEntity, downloadType: Int) {

        }

        override fun onProgress(appInfo: MetaAppInfoEntity, progress: Float, downloadType: Int) {
            Logger2.info("onProgress ${appInfo.displayName}  $progress")
        }

        override fun onFailed(appInfo: MetaAppInfoEntity, errorCode: Long, downloadType: Int) {
        }

        override fun onIntercept(appInfo: MetaAppInfoEntity, downloadType: Int) {
        }

    }

    private suspend fun checkStartPreloadNext() {
        // While a download is running, no new game is picked. It waits on the current download
        // through syncAwaitDownload, or returns at once if the current package has no pending task
        // or archive file.
        if (downloaderInteractor.isWorking()) {
            val file =
                    downloaderInteractor.currentDownloadPackageName
                            ?.let(downloaderInteractor::getPendingTask)
                            ?.archiveInfo?.file ?: return
            GameDownloaderInteractor.bindNetWorkDownChanceRelax
                    .syncAwaitDownload(
                            game = GameInfo(
                                    packageName = downloaderInteractor.currentDownloadGamePackageName.toString()
                            ),
                            file = file,
                            interactor = this@SubscribedGamePreloader.downloaderInteractor
                    )
            return
        }
        // The listener is removed before it is added, so repeated checks leave a single
        // registration. pendingGame is set before start so that onSucceed can match the game.
        findDownloadableGame()?.let { game ->
            downloaderInteractor.removeDownloadListener(downloadListener)
            pendingGame = game
            downloaderInteractor.removeDownloadListener(downloadListener)
            downloaderInteractor.addDownloadListener(downloadListener)
            downloaderInteractor.start(GameInfo(packageName = game.packageName), isIntercept = false)
        }
    }

    /**
     * Keeps games that have an onlineTime and autoDownload set. It drops a game at progress 1, or
     * one marked downloaded with progress at or below 0. A downloaded game at 0.4 stays, and so
     * does an undownloaded one at 0. The rest are sorted by online time, and the first that is not
     * a virtual-assist game lacking the assist plugin is returned. The result is null for a null
     * or empty list, or when no game qualifies.
     */
    suspend fun findDownloadableGame(): GameSubscribedInfo? {
        val data = subscribedData.value
        if (data.isNullOrEmpty()) return null
        val downloadableGames = data.mapNotNull { game ->
            val progress = downloaderInteractor.progressOf(packageName = game.packageName)
            if (game.onlineTime.isNullOrEmpty() || game.autoDownload.not()) return@mapNotNull null //只下载预期上线的游戏
            if (progress == 1f || (game.download && progress <= 0f)) return@mapNotNull null
            game
        }.sortedWith(GameOnlineTimeComparator<GameSubscribedInfo>())

        return downloadableGames.firstNotNullOfOrNull { game ->
            val info = trustGameInfoInteractor.getGameInfo(game.id)
            // ignore the game if the game is an assist game and assist is not install
            if (info?.isVirtualAssist() == true && !AssistPlugin.isAssistInstalled()) {
                return@firstNotNullOfOrNull null
            }
            game
        }

    }
}
