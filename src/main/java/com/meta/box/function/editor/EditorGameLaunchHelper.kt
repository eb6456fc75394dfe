/*
 * Starts editor games in three ways: from a local project folder, from a template that is
 * downloaded and copied into a project folder, or from a published package. All three run through
 * one lazily made TSLaunch engine. Each entry point checks engine availability and its inputs,
 * then enters checkEngineAvailable, which sets `starting` as a busy gate. Every path ends in
 * finishLaunch, which clears `starting` and `gameStarting` and posts the outcome to
 * `gameLaunchListener` on the main thread. The template path does its file work on IO and then
 * hands the copied folder and its parsed config to startLocalGame.
 */
package com.meta.box.function.editor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.data.api.MetaApiService
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.MetaVerseViewModel
import app.ugc.EditorLocalHelper
import app.ugc.editorLocalFuncListener
import app.ugc.CopyProjectFilesCoroutine
import app.ugc.fromJsonEditorConfig
import app.lanvalio.LanvaLioManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import app.launch2.LaunchPipelines
import app.launch2.TSLaunch
import app.metaverse.launch.TSLaunchParams
import app.lifecycle5.MetaVerseLoader
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the busy flags, the coroutine scope and the engine shared by the three start methods. The
 * listener, lifecycle owner and view model are public vars that a caller assigns from outside.
 */
class EditorGameLaunchHelper {
    init {
        // resolved eagerly from Koin, the instance itself is not kept
        GlobalContext.get().get<GameDownloaderInteractor>()
    }

    /**
     * One TSLaunch is created on first use, and every later launch from this helper reuses it.
     */
    private val engineLazy = lazy { TSLaunch() }

    var gameLaunchListener: GameLaunchListener? = null

    var lifecycleOwner: LifecycleOwner? = null

    var metaverseViewModel: MetaVerseViewModel? = null

    /**
     * Set only by checkEngineAvailable and cleared only by finishLaunch, so it stays true from the
     * gate until the launch's result is posted.
     */
    private val starting = AtomicBoolean(false)

    /**
     * Set just before the engine is asked to launch. It is cleared by finishLaunch, or by the
     * engine's launch-end listener when that listener receives a throwable.
     */
    private val gameStarting = AtomicBoolean(false)

    private val scope = MainScope()

    private val appContext: Application = GlobalContext.get().get<Application>()

    val statusListener = LifecycleDispatchObserver(this, 0)

    fun getContext(): Application {
        return appContext
    }

    /**
     * Steps and results reach `gameLaunchListener` while a screen has set it. The callback runs on
     * the main thread, so this can be called from IO coroutines.
     */
    fun reportLaunchStep(step: Int, gid: Long? = null, path: String? = null) {
        // Step numbers used below are 1 before a template download, 2 for a package launch and 3
        // for a local project launch.
        scope.launch(Dispatchers.Main) {
            gameLaunchListener?.onLaunchingGame(GameLaunchState(step, gid, path))
        }
    }

    /**
     * Both flags are cleared on the calling thread before the result is posted, so a new start can
     * pass the gate before the listener hears the previous result. The throwable is chosen as
     * follows. With succ=false, e=null and msg="x", the listener gets Throwable("x"). With
     * succ=true, it gets null even if msg is set.
     */
    fun finishLaunch(gid: Long? = null, path: String? = null, msg: String?, succ: Boolean, e: Throwable? = null) {
        gameStarting.set(false)
        starting.set(false)
        scope.launch(Dispatchers.Main) {
            // A failure without an exception carries its message as one.
            gameLaunchListener?.onLaunchOver(null, gid, path, succ, e ?: msg?.takeIf { !succ }?.let { Throwable(it) })
        }
    }

    /**
     * Acts as the busy gate: a call made while `starting` is set reports the "already starting"
     * message directly and leaves the active launch's flags alone. Otherwise `starting` is set
     * before the engine check, so every caller must answer `false` with `finishLaunch`, which
     * clears it again.
     */
    private fun checkEngineAvailable(block: (succ: Boolean, msg: String?) -> Unit) {
        if (!starting.compareAndSet(false, true)) {
            scope.launch(Dispatchers.Main) {
                gameLaunchListener?.onLaunchOver(null, null, null, false, Throwable("已经在启动了"))
            }
            return
        }
        // The block runs synchronously on the caller's thread, which is IO when startLocalGame is
        // reached from a template launch. On false it receives the engine-downloading message, and
        // every caller passes that message to finishLaunch.
        if (MetaVerseLoader.available()) {
            block.invoke(true, null)
        } else {
            block.invoke(false, "引擎下载中")
        }

    }

    /**
     * gid must parse as a Long, because toLong() below throws NumberFormatException for
     * non-numeric text. lowMode only chooses whether a hot-update check runs first.
     */
    fun startLocalGame(item: EditorConfigJsonEntity, gid: String?, path: String?, name: String?, categoryId: Int, startTime: Long, fileId: String?, lowMode: Boolean, sourceType: Int) {
        if (!MetaVerseLoader.available()) {
            finishLaunch(path = path, msg = "引擎下载中", succ = false)
            return
        }
        if (gid.isNullOrEmpty() || path.isNullOrEmpty()) {
            finishLaunch(path = path, msg = "获取信息失败", succ = false)
            return
        }

        // Low mode asks LanvaLioManager about the project first and decides from the Int result
        // its callback delivers.
        if (lowMode) {
            reportLaunchStep(step = 3, path = path)
            scope.launch {
                // 获取热更新模式
                LanvaLioManager.checkLanvaLio(item, path) { result ->
                    if (result in 1..100) {
                        val res = if (result == 1) 1 else 2
                        val updateTime = (System.currentTimeMillis() - startTime) / 1000
                        EventTracker.trackWithPairs(
                            EventCatalog.editorHotUpdateResult,
                            "gameid" to gid,
                            "result" to res.toString(),
                            "update_time" to updateTime,
                            "fileid" to (item.fileId ?: ""),
                        )
                    }
                    // Only results 0..99 go on to launch. For example, 0 launches without the
                    // LanvaLio flag, 1 launches with it, and 100, negative values or anything
                    // above 99 end with the hot-update failure message. Result 100 is therefore
                    // tracked and then still fails.
                    if (result in 0..99) {
                        // This shadows the parameter: from here on it means the check returned 1,
                        // not that low mode was requested.
                        val lowMode = result == 1
                        checkEngineAvailable { succ, msg ->
                            reportLaunchStep(step = 3, path = path)
                            if (succ) {
                                // A launch already handed to the engine blocks this one even
                                // though the `starting` gate was passed.
                                if (gameStarting.get()) {
                                    finishLaunch(
                                        path = path,
                                        msg = "已经在启动中了",
                                        succ = false
                                    )
                                } else {
                                    // Set before the engine call, so a request that arrives in
                                    // between gets the in-progress message.
                                    gameStarting.set(true)
                                    engineLazy.value.apply {
                                        // The listener registered here clears `gameStarting` only
                                        // when the launch ends with an error.
                                        this.observe(null) {
                                            it.setLaunchEndListener { _, throwable ->
                                                if (throwable != null) gameStarting.set(false)
                                            }
                                        }
                                        // A null name becomes an empty package name, and the
                                        // display name is always empty on this path.
                                        val gameInfo = MetaAppInfoEntity(id = gid.toLong(), packageName = name.orEmpty(), displayName = "", resType = "METAVERSE")
                                        val launchGame = TSLaunchParams(gameInfo)
                                        val bean = ResIdBean()
                                        bean.setGameId(gid)
                                        // Marks the launch as a local project, carrying the
                                        // category, file id (empty when null) and project path.
                                        val resIdBean = bean.setTsType(ResIdBean.TS_TYPE_LOCAL).setCategoryID(categoryId).setFileId(fileId.orEmpty()).setPath(path)
                                        if (lowMode) resIdBean.setLanvaLio(true)
                                        launchGame.resIdBean = resIdBean
                                        launchGame.launchSource = path
                                        launchGame.loadingFailed = true
                                        this.startLaunch(appContext, launchGame, LaunchPipelines.minimalPipeline)
                                    }
                                }
                                finishLaunch(path = path, msg = null, succ = true)
                            } else {
                                finishLaunch(path = path, msg = msg, succ = false)
                            }
                        }
                    } else {
                        finishLaunch(path = path, msg = "热更新失败", succ = false)
                    }
                }
            }
        } else {
            // Without low mode there is no hot-update check or tracking, and the LanvaLio flag is
            // not set on this path. The remaining steps match the branch above.
            checkEngineAvailable { succ, msg ->
                reportLaunchStep(step = 3, path = path)
                if (succ) {
                    if (gameStarting.get()) {
                        finishLaunch(
                            path = path,
                            msg = "已经在启动中了",
                            succ = false
                        )
                    } else {
                        gameStarting.set(true)
                        engineLazy.value.apply {
                            this.observe(null) {
                                it.setLaunchEndListener { _, throwable ->
                                    if (throwable != null) gameStarting.set(false)
                                }
                            }
                            val gameInfo = MetaAppInfoEntity(id = gid.toLong(), packageName = name.orEmpty(), displayName = "", resType = "METAVERSE")
                            val launchGame = TSLaunchParams(gameInfo)
                            val bean = ResIdBean()
                            bean.setGameId(gid)
                            val resIdBean = bean.setTsType(ResIdBean.TS_TYPE_LOCAL).setCategoryID(categoryId).setFileId(fileId.orEmpty()).setPath(path)
                            if (false) resIdBean.setLanvaLio(true)
                            launchGame.resIdBean = resIdBean
                            launchGame.launchSource = path
                            launchGame.loadingFailed = true
                            this.startLaunch(appContext, launchGame, LaunchPipelines.minimalPipeline)
                        }
                    }
                    finishLaunch(path = path, msg = null, succ = true)
                } else {
                    finishLaunch(path = path, msg = msg, succ = false)
                }
            }

        }


    }

    /**
     * Requires gid, fileUrl and gameIdentity. The flow is download, copy into the download
     * directory under the file's name, read editor_config_json.txt, then startLocalGame with
     * lowMode false.
     */
    fun startTemplateGame(item: EditorTemplate, categoryId: Int, startTime: Long, sourceType: Int) {
        if (!MetaVerseLoader.available()) {
            finishLaunch(msg = "引擎下载中", succ = false)
            return
        }
        if (item.gid.isNullOrEmpty() || item.fileUrl == null || item.gameIdentity.isNullOrEmpty()) {
            finishLaunch(msg = "模板信息错误", succ = false)
            return
        }
        reportLaunchStep(step = 1)
        // Everything after this line, including the call into startLocalGame, runs on an IO
        // thread. Listener callbacks stay on the main thread because reportLaunchStep and
        // finishLaunch post through the scope.
        scope.launch(Dispatchers.IO) {
            val file = EditorLocalHelper.downloadProjectFile(item)
            if (file == null) {
                finishLaunch(msg = "下载模板失败", succ = false)
                return@launch
            }

            val copyProjectFiles = withContext(Dispatchers.IO) {
                val localFuncListener = editorLocalFuncListener
                val gameDir = File(localFuncListener.downloadDir, file.name)
                // Invoking CopyProjectFilesCoroutine yields the copied project folder, or null,
                // which is handled as a copy failure below.
                CopyProjectFilesCoroutine(file, gameDir)()
            }
            if (copyProjectFiles == null) {
                finishLaunch(msg = "复制模板失败", succ = false)
                return@launch
            }

            // The config is read from a fixed file name inside the copied folder, and a missing or
            // unparsable file gives a null entity.
            val configFile = File(copyProjectFiles, "editor_config_json.txt")
            val entity = configFile.fromJsonEditorConfig()
            if (entity != null) {
                // The template's package name becomes the local launch's name, and the file id
                // comes from the parsed config rather than from the template.
                startLocalGame(entity, item.gid, copyProjectFiles.path, item.packageName.orEmpty(), categoryId, startTime, entity.fileId, false, sourceType)
            } else {
                finishLaunch(path = copyProjectFiles.path, msg = "获取配置文件失败", succ = false)
            }
        }
    }

    /**
     * The recent-game record is inserted before any check, so it is written even when the launch
     * then fails.
     */
    fun startPackageGame(gameId: Long, packageName: String?, resIdBean: ResIdBean, categoryId: String?, gameName: String?, converter: MetaRecentUgcGameEntity.Convertor?) {
        if (converter != null) {
            GlobalContext.get().get<MetaApiService>()
                .insertRecentUgcGame(converter.toMetaRecentUgcGameEntity())
        }

        if (!MetaVerseLoader.available()) {
            finishLaunch(gid = gameId, msg = "引擎下载中", succ = false)
            return
        }
        // An empty or null package name ends the launch before the busy gate is touched.
        if (packageName.isNullOrEmpty()) {
            finishLaunch(gid = gameId, msg = "包名不能为空", succ = false)
            return
        }
        checkEngineAvailable { succ, msg ->
            reportLaunchStep(step = 2, gid = gameId)
            if (succ) {
                if (gameStarting.get()) {
                    finishLaunch(
                        gid = gameId,
                        msg = "已经在启动中了",
                        succ = false
                    )
                    // Returning here skips the success report below, so this request gets only the
                    // in-progress message.
                    return@checkEngineAvailable
                }
                gameStarting.set(true)
                engineLazy.value.apply {
                    this.observe(null) {
                        it.setLaunchEndListener { _, throwable ->
                            if (throwable != null) gameStarting.set(false)
                        }
                    }
                    val gameInfo = MetaAppInfoEntity(id = gameId, packageName = packageName.orEmpty(), displayName = gameName, resType = "METAVERSE")
                    val launchGame = TSLaunchParams(gameInfo)
                    // Tags the launch as UGC, with the game id as a string and categoryId passed
                    // as the game code.
                    launchGame.resIdBean = resIdBean.setTsType(ResIdBean.TS_TYPE_UCG).setGameId(gameId.toString()).setGameCode(categoryId)
                    // Package games use launchUgc with no pipeline argument, unlike the local
                    // path's startLaunch with the minimal pipeline.
                    this.launchUgc(appContext, launchGame)
                }
                finishLaunch(gid = gameId, msg = null, succ = true)
            } else {
                finishLaunch(gid = gameId, msg = msg, succ = false)
            }
        }
    }
}
