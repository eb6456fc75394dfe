/*
 * Starts a game chosen by package name and game id, first checking whether a room it names can be
 * joined. checkMgsGameInfo is the entry point: it claims the launch guard in launching, fetches TS
 * type info and game info, validates the room, saves a room cache, then hands off to launchByType.
 * launchByType splits into the UGC engine path, startTsGame or startMgsGame. The branches reach
 * finishLaunching directly, after a download redirect, or from a TSLaunch launch-end listener, and
 * that call is what frees the guard for the next request. On a failed launch with a known source
 * game, finishLaunching switches the user back to that game.
 */
package app.dalvato

import android.content.Context
import androidx.fragment.app.Fragment
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.box.R
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.editor.TSTypeInfo
import com.meta.box.data.model.game.GameRoomStatus
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import dex.DexOptimizerDelegate
import room.warning.GameRoomWarningDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import com.meta.verse.lib.MetaVerseCore
import mgs.event.MgsState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.delegate.AppRuntime
import app.data.api.MetaApiService
import app.navigation.GameDetailNavigator
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.launch2.TSLaunch
import app.metaverse.launch.TSLaunchParams
import util.ContextUtil
import app.util6.ToastUtil2

/**
 * Launches MGS games, optionally joining a room first.
 */
object MgsGameLauncher : KoinComponent {

    /**
     * Resolved from Koin on first use; install checks and normal launches go through this
     * interactor.
     */
    private val gameInteractor by lazy {
        get<UniGameStatusInteractor>()
    }

    /**
     * Resolved lazily like gameInteractor and used for the switch back to a running or source
     * game.
     */
    private val roomInteractor by lazy {
        get<UniGameStatusInteractor>()
    }

    /**
     * Backend API used for TS type info, game info and room status lookups.
     */
    private val mgsRepo by lazy {
        get<MetaApiService>()
    }

    /**
     * One TSLaunch shared by every launch; each TS or UGC launch registers its own launch-end
     * listener through observe before launching.
     */
    private val tsLauncher by lazy {
        TSLaunch()
    }
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed launch coroutine
     * does not cancel the others started here.
     */
    val scope: CoroutineScope by lazy { MainScope() }

    // true while no launch is in progress
    private val launching: AtomicBoolean = AtomicBoolean(true)

    /**
     * Sends one MGS_GAME_LAUNCH_RESULT event; result is either the success text or the join or
     * room error message shown to the user.
     */
    private fun reportJoinResult(
        gameId: String,
        packageName: String,
        result: String
    ) {
        val params = mapOf(
            "gameid" to gameId,
            "gamepkg" to packageName,
            "result" to result
        )
        EventTracker.trackEvent(EventCatalog.MGS_GAME_LAUNCH_RESULT, params)
    }

    // ==== Launch chain helpers ====

    @JvmStatic
    fun launchGame(
        fragment: Fragment,
        toPackageName: String,
        toGameId: String,
        info: MgsBriefRoomInfo?,
        roomPassword: String?,
        cacheType: Int,
        fromUuid: String?,
        categoryId: Int = 5702
    ) {
        // A fragment that is not attached has no context, so the request is dropped without a
        // toast and without touching the guard.
        val context = fragment.context ?: return
        // Passes no source game and fromTsGame false, so a failure from this entry never switches
        // back to another game.
        checkMgsGameInfo(context, fragment, toPackageName, toGameId, info, roomPassword, cacheType, null, null, false, fromUuid, categoryId)
    }

    fun checkMgsGameInfo(
        ctx: Context,
        fragment: Fragment,
        packageName: String,
        gameId: String,
        info: MgsBriefRoomInfo?,
        roomPassword: String?,
        cacheType: Int,
        fromPackageName: String?,
        fromGameId: String?,
        fromTsGame: Boolean,
        fromUuid: String?,
        categoryId: Int
    ) {
        // The guard check and set both run on the main thread, so two taps handled by this scope
        // cannot both pass the check before launching is cleared.
        scope.launch(Dispatchers.Main) {
            val canLaunch = if (!launching.get()) {
                ToastUtil2.showToastRes(R.string.mgs_game_is_launching)
                false
            } else if (packageName.isNotEmpty() && gameId.isNotEmpty()) {
                true
            } else {
                Logger2.error("launching mgs game error: packageName:$packageName or gameId:$gameId is empty")
                ToastUtil2.showToastRes(R.string.mgs_game_no_info)
                false
            }
            // A rejected request goes through finishLaunching only when no launch is in progress,
            // so a running launch keeps its guard; with launchFailed false it never switches back
            // to the source game.
            if (!canLaunch) {
                if (launching.get()) {
                    finishLaunching(false, fromTsGame, fromGameId, fromPackageName)
                }
                return@launch
            }
            // Marks a launch as in progress; every later exit has to call finishLaunching to set
            // it back to true.
            launching.set(false)
            ToastUtil2.showToastRes(R.string.game_start_launching)
            val tsTypeInfo = fetchTsTypeInfo(gameId)
            // gameId is non-empty here because of the check above, so this lookup always runs; a
            // failed lookup leaves gameInfo null, which launchByType reports.
            val gameInfo = if (gameId.isEmpty()) null else getGameInfoFromNet(gameId)
            withContext(Dispatchers.IO) {
                val roomIdFromCp = info?.roomIdFromCp
                // Without a room id there is nothing to join, so the game launches directly with
                // no room info.
                if (info == null || roomIdFromCp.isNullOrEmpty()) {
                    launchByType(ctx, fragment, null, packageName, gameId, fromPackageName, fromGameId, fromTsGame, categoryId, tsTypeInfo, gameInfo)
                    return@withContext
                }
                val joinError = MgsState.mgsRepository.queryCanJoinRoom(gameId, info.roomIdFromCp ?: "")
                // Room status is checked only for UGC or TS games; for other games
                // resolveRoomStatus returns no error without a request.
                val isPrinoRa = tsTypeInfo?.isUgcGame == true || gameInfo?.isTsGame() == true
                val roomError = resolveRoomStatus(ctx, gameId, info.roomIdFromCp, isPrinoRa).first
                // Launching needs both checks to pass; a join error from the repository takes
                // priority over the room status error in the messages below.
                if (roomError.isEmpty() && joinError.isNullOrEmpty()) {
                    // Runs in a new coroutine, so the surrounding withContext returns and the
                    // success event is reported before the game has actually started.
                    val continueLaunch: () -> Unit = {
                        scope.launch(Dispatchers.IO) {
                            launchByType(ctx, fragment, info, packageName, gameId, fromPackageName, fromGameId, fromTsGame, categoryId, tsTypeInfo, gameInfo)
                        }
                    }
                    Logger2.debug("save room cache: packageName: $packageName, gameId: $gameId, fromUuid: $fromUuid")
                    // Without a fromUuid the cache is saved on the IO thread; with one, saving and
                    // launching move to a new main-scope coroutine.
                    if (fromUuid.isNullOrEmpty()) {
                        val cacheInfo = MgsRoomCacheInfo(cacheType, false, packageName, gameId, info, roomPassword, null)
                        MgsState.mgsRepository.saveRoomCache(cacheInfo, packageName)
                        continueLaunch()
                    } else {
                        scope.launch {
                            val cacheInfo = MgsRoomCacheInfo(cacheType, false, packageName, gameId, info, roomPassword, fromUuid)
                            MgsState.mgsRepository.saveRoomCache(cacheInfo, packageName)
                            continueLaunch()
                        }
                    }
                    // Success is reported once the room checks pass and the launch is started, not
                    // after the game opens.
                    reportJoinResult(gameId, packageName, "\u6210\u529f\u62c9\u8d77")
                    return@withContext
                }
                withContext(Dispatchers.Main) {
                    if (!joinError.isNullOrEmpty()) {
                        ToastUtil2.showToastIfNotEmpty(joinError)
                    } else if (roomError.isNotEmpty()) {
                        // The warning dialog needs a visible fragment; if it is hidden, only the
                        // event and the guard release below happen.
                        if (fragment.isVisible) {
                            GameRoomWarningDialog.show(fragment.childFragmentManager, roomError)
                        }
                    }
                }
                // Example: joinError null and roomError "room full" reports "room full"; a
                // non-empty joinError is always reported instead of roomError.
                reportJoinResult(gameId, packageName, joinError.takeUnless { it.isNullOrEmpty() } ?: roomError)
                // Counts as a failure, so the user returns to the source game when fromGameId and
                // fromPackageName are both given.
                finishLaunching(true, fromTsGame, fromGameId, fromPackageName)
            }
        }
    }

    /**
     * Returns null for a null or empty id without calling the API; otherwise returns whatever data
     * the response holds, possibly null.
     */
    private suspend fun fetchTsTypeInfo(gameId: String?): TSTypeInfo? {
        return if (gameId.isNullOrEmpty()) null else mgsRepo.getTsTypeInfo(gameId).data
    }


    // ==== Branch by type ====
    private suspend fun launchByType(
        ctx: Context,
        fragment: Fragment,
        info: MgsBriefRoomInfo?,
        packageName: String,
        gameId: String,
        fromPackageName: String?,
        fromGameId: String?,
        fromTsGame: Boolean,
        categoryId: Int,
        tsTypeInfo: TSTypeInfo?,
        gameInfo: MetaAppInfoEntity?
    ) {
        // The UGC path is taken only when the TS type info says so; it bypasses gameInfo entirely,
        // so it works even if the game info lookup failed.
        val isUgcBranch = tsTypeInfo?.isUgcGame == true
        Logger2.debug("get ugcInfo by gameId: $gameId, isUgcGame:${tsTypeInfo?.isUgcGame}, isMgs:${tsTypeInfo?.isMgsGame}")
        if (isUgcBranch) {
            val ugcPackageName = tsTypeInfo?.packageName ?: ""
            val ugcName = tsTypeInfo?.displayName ?: ""

            // UGC games need the MetaVerse engine; without it the launch ends as a failure right
            // away.
            if (!MetaVerseCore.available()) {
                Logger2.debug("ugc game, engine not ready, packageName:$ugcPackageName,gameId:$gameId")
                ToastUtil2.showToastRes(R.string.ugc_game_engine_not_ready)
                finishLaunching(true, fromTsGame, fromGameId, fromPackageName)
                return
            }
            tsLauncher.observe(null) {
                // The guard is released only when TSLaunch reports the end; a non-null throwable
                // counts as a failure and can switch back to the source game.
                it.setLaunchEndListener { _, throwable ->
                    scope.launch {
                        finishLaunching(throwable != null, fromTsGame, fromGameId, fromPackageName)
                    }
                }
            }

            val resIdBean = ResIdBean().setResType("METAVERSE").setGameId(gameId).setCategoryID(categoryId).setTsType(ResIdBean.TS_TYPE_UCG)
            // gameId must parse as a Long here, and the entity is built from the TS type info's
            // package and display name.
            val ugcGameInfo = MetaAppInfoEntity(
                id = gameId.toLong(),
                packageName = ugcPackageName,
                displayName = ugcName,
                resType = "METAVERSE"
            )

            val tsLaunchParams = TSLaunchParams(ugcGameInfo).also {
                it.resIdBean = resIdBean
            }
            tsLauncher.launchUgc(ctx, tsLaunchParams)
            return
        }

        // normal game branch
        val gameType = gameInfo?.resType
        Logger2.debug("get gameInfo by gameId: $gameId, resType:$gameType, isMgs:${gameInfo?.isMgsGame()}")
        // Reached when the game info request returned no data; treated as a failed launch.
        if (gameInfo == null) {
            Logger2.debug("gameInfo == null")
            ToastUtil2.showToastRes(R.string.failed_to_get_role_id)
            finishLaunching(true, fromTsGame, fromGameId, fromPackageName)
            return
        }

        // startTsGame and startMgsGame receive no fromTsGame or fromGameId, so failures inside
        // them never switch back to the source game.
        if (gameInfo.isTsGame()) {
            startTsGame(categoryId, ctx, fragment, info, gameInfo, packageName, gameId, fromPackageName)
        } else {
            startMgsGame(categoryId, ctx, fragment, info, gameInfo, packageName, gameId, fromPackageName)
        }
    }

    /**
     * Ends the current launch. On failure, goes back to the game given by [fromGameId] and [fromPackageName].
     */
    suspend fun finishLaunching(launchFailed: Boolean, fromTsGame: Boolean, fromGameId: String?, fromPackageName: String?) {
        // The guard is released first and on every call, even when no switch-back follows.
        launching.set(true)
        // Switching back needs a failure and both source ids; a non-numeric fromGameId is passed
        // as a null id.
        if (!launchFailed || fromGameId.isNullOrEmpty() || fromPackageName.isNullOrEmpty()) return
        roomInteractor.handleBackToGame(fromGameId.toLongOrNull(), fromPackageName, fromTsGame)
    }

    // ==== Launch flows (plain suspend) ====

    suspend fun startMgsGame(categoryId: Int, ctx: Context, fragment: Fragment, info: MgsBriefRoomInfo?, gameInfo: MetaAppInfoEntity, packageName: String, gameId: String, fromPackageName: String?) {
        // A game already running in the virtual space is brought back to the front and skips the
        // install and download checks.
        val isPlatformGame = AppRuntime.isAppRunning(packageName)
        // The install and download checks run only for a game not yet running in the virtual
        // space.
        if (!isPlatformGame) {
            val installed = gameInteractor.isInstalled(gameInfo)
            if (installed) {
                // Passing false makes startNormalGame use the interactor launch and release the
                // guard right after.
                startNormalGame(ctx, fragment, gameInfo, false, categoryId)
                return
            }
            Logger2.debug("need download mgs game,packageName:$packageName,gameId:$gameId")
            goDownloadGame(fragment, gameInfo)
            return
        }

        // A running game is just brought to the front; the room join is then reported if the room
        // info carries a room id.
        roomInteractor.handleBackToGame(gameInfo.id, packageName, false)
        val realRoomId = info?.roomIdFromCp
        if (realRoomId != null) {
            DexOptimizerDelegate.reportJoinRoom(gameId, fromPackageName ?: "", realRoomId)
        }
        finishLaunching(false, false, null, null)
    }

    suspend fun startNormalGame(
        ctx: Context,
        fragment: Fragment,
        gameInfo: MetaAppInfoEntity,
        isTsGame: Boolean,
        categoryId: Int
    ) {
        // Tags the launch with the game's own resType and id plus the category that came from the
        // entry call.
        val resIdBean = ResIdBean()
            .setResType(gameInfo.resType).setGameId(gameInfo.id.toString()).setCategoryID(categoryId)
        if (isTsGame) {
            tsLauncher.observe(null) {
                // For TS launches the guard is released when TSLaunch reports the end, whatever
                // the outcome, and never with a switch-back.
                it.setLaunchEndListener { _, _ ->
                    scope.launch {
                        finishLaunching(false, false, null, null)
                    }
                }
            }
            val tsLaunchParams = TSLaunchParams(gameInfo).also {
                it.resIdBean = resIdBean
            }
            tsLauncher.launch(ctx, tsLaunchParams)
            return
        }
        gameInteractor.launchGame(ctx, gameInfo, resIdBean)
        // A normal launch is treated as done as soon as the interactor call returns.
        finishLaunching(false, false, null, null)
    }

    suspend fun startTsGame(categoryId: Int, ctx: Context, fragment: Fragment, info: MgsBriefRoomInfo?, gameInfo: MetaAppInfoEntity, packageName: String, gameId: String, fromPackageName: String?) {
        // Called only for TS games from launchByType, so readiness is normally the engine's
        // availability; the install check covers any other caller.
        val isGameReady = if (gameInfo.isTsGame()) {
            MetaVerseCore.available()
        } else {
            gameInteractor.isInstalled(gameInfo)
        }

        if (isGameReady) {
            // The room join is reported only when the context is still usable and room info with a
            // room id is present.
            if (ContextUtil.isAvailable(ctx) && info != null) {
                val realRoomId = info.roomIdFromCp
                if (realRoomId != null) {
                    DexOptimizerDelegate.reportJoinRoom(gameId, fromPackageName ?: "", realRoomId)
                }
            }
            startNormalGame(ctx, fragment, gameInfo, true, categoryId)
        } else {
            if (gameInfo.isTsGame()) {
                // Fetches TS type info again so a UGC game without the engine gets a specific
                // message instead of a download redirect.
                val tsTypeInfo = mgsRepo.getTsTypeInfo(gameId).data
                if (tsTypeInfo?.isUgcGame == true) {
                    Logger2.debug("ugc game, engine not ready, packageName:$packageName,gameId:$gameId")
                    ToastUtil2.showToastRes(R.string.ugc_game_engine_not_ready)
                    finishLaunching(true, false, null, null)
                    return
                }
            }
            Logger2.debug("need download mgs game,packageName:$packageName,gameId:$gameId")
            // Other games that are not ready are sent to the detail page to be downloaded.
            goDownloadGame(fragment, gameInfo)
        }
    }

    suspend fun goDownloadGame(fragment: Fragment, gameInfo: MetaAppInfoEntity) {
        // Frees the guard before navigating, so the download redirect counts as a finished launch.
        finishLaunching(false, false, null, null)
        Logger2.debug("goTo game detail to download game")
        withContext(Dispatchers.Main) {
            // Opens the detail page with an empty ResIdBean, falling back to appName when
            // displayName is null.
            GameDetailNavigator.navigateToGameDetail(fragment, gameInfo.id, ResIdBean(), gameInfo.packageName, gameInfo.cdnUrl, gameInfo.iconUrl, gameInfo.displayName ?: gameInfo.appName)
        }
    }

    // ==== Data providers ====
    suspend fun getGameInfoFromNet(gameId: String): MetaAppInfoEntity? {
        // Returns the response's data, which can be null; callers treat null as failure to get
        // game info.
        return mgsRepo.getGameInfoByGameId(gameId).data
    }

    /**
     * Returns the room's error message (empty when joining is allowed) and its status.
     */
    suspend fun resolveRoomStatus(ctx: Context, gameId: String?, roomId: String?, checkStatus: Boolean): Pair<String, GameRoomStatus?> {
        // Any missing id or a false checkStatus means no check, which reads as no error and
        // unknown status.
        if (gameId.isNullOrEmpty()) return "" to null
        if (roomId.isNullOrEmpty()) return "" to null
        if (!checkStatus) return "" to null
        // Takes the first emitted status parameter, using an empty string when its data is null.
        val statusParam = mgsRepo.getRoomStatusParam(gameId, emptyMap()).map { it.data ?: "" }.first()
        // single expects the status flow to emit exactly one value.
        val result = mgsRepo.getGameRoomStatus(roomId, statusParam).single()
        // A failed or empty status response is treated as joinable, so it never blocks the launch.
        if (!result.isSuccess || result.data == null) return "" to null
        val errorInfo = (result.data as GameRoomStatus).getErrorInfo()
        // getErrorInfo's first value false means joining is blocked; its second value is the
        // string resource for the message.
        return if (!errorInfo.first) {
            ctx.resources.getString(errorInfo.second) to result.data
        } else {
            "" to result.data
        }
    }

}
