/*
 * Decodes a Base64 JSON list of game descriptors, parses the first entry into gameInfo and, on an
 * IO coroutine, installs the first ".inner" asset through GameProcess. Once installation finishes,
 * queued GameLaunchCallbacks run on the main thread. Launch requests arrive as LaunchGameEvent on
 * the event bus and wait in that queue until the game is ready. Cancelling, or a resume while the
 * guide flag is on and not yet marked, records the guide as shown in MMKV and fires the one-shot
 * game-id callback. prepare must set gameInfo before gameProcess, cancelCallback or any ready
 * callback is used, since each dereferences it with !!.
 */
package com.meta.box.over

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import core.inner.game.launch.DismissDialogEvent
import core.inner.game.launch.GameLaunchCallback
import core.inner.game.launch.GameProcess
import core.inner.game.launch.GameStateManager
import core.inner.game.launch.LaunchGameEvent
import logging.Logger2
import core.inner.game.launch.parser.GameInfoParser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util6.AppContext
import com.meta.common.bus.MetaEventBus
import com.meta.common.dialog.SimpleDialogFragment
import com.tencent.mmkv.MMKV
import com.meta.common.mmkv.MetaKV
import com.meta.box.function.analytics.resid.ResIdBean
import app.util6.ToastUtil2
import com.meta.pojos.MetaAppInfo
import com.meta.router.ModulesMgr
import com.meta.router.interfaces.business.download.IDownloadModule
import com.meta.router.interfaces.business.play.IPlayModule
import java.io.File
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object InnerGameHelper {

    class StringListTypeToken : TypeToken<List<String>>()
    private val updateGuideState = MutableLiveData<Any>()
    private val gson by lazy { Gson() }
    /**
     * Built on first access from the current gameInfo, so that access must come after a successful
     * parse. The instance stays bound to that first gameInfo even if prepare runs again.
     */
    private val gameProcess by lazy { GameProcess(gameInfo!!) }
    private var gameInfo: MetaAppInfo? = null
    private var gameIdCallback: ((Long) -> Unit)? = null
    private val pendingCallbacks = mutableListOf<GameLaunchCallback>()
    /**
     * Only written under the pendingCallbacks lock, and never reset to false, so every later
     * registration runs immediately.
     */
    @Volatile
    private var gameReady = false
    private val lifecycleObserver = object : LifecycleObserver {

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // With the MMKV flag on and the guide not yet marked, the first resume completes the
            // guide flow. After that, markOverGuideShown makes every later resume return here.
            if (isOverGuideShown || !isGameGuideEnabled) {
                return
            }
            finishPendingCallback()
        }
    }

    private var guideDialog: SimpleDialogFragment? = null

    @Suppress("MemberVisibilityCanBePrivate")
    fun addGameReadyCallback(c: GameLaunchCallback) {
        // Checking and queueing under the same lock as markGameReady means no callback is lost. An
        // already-ready callback runs synchronously on the caller's thread rather than on main.
        synchronized(pendingCallbacks) {
            if (gameReady) {
                c.onResult(gameInfo!!)
            } else {
                pendingCallbacks.add(c)
            }
        }
    }

    private fun markGameReady() {
        // Copies and clears the queue under the lock, then dispatches outside it, so callbacks run
        // on main without holding the lock.
        val callbacks = synchronized(pendingCallbacks) {
            gameReady = true
            val queued = pendingCallbacks.toList()
            pendingCallbacks.clear()
            queued
        }
        GlobalScope.launch(Dispatchers.Main) {
            callbacks.forEach { it.onResult(gameInfo!!) }
        }
    }

    private val isGameGuideEnabled: Boolean
        get() = MMKV.defaultMMKV().getBoolean("show_over_game_guide", false)


    fun prepare(context: Application, gameData: String) {
        if (isOverDialogShown) {
            return
        }

        // If the parsed info has no package name, nothing is installed and queued callbacks wait
        // indefinitely.
        GlobalScope.launch(Dispatchers.IO) {
            gameInfo = parseBigGameInfo(gameData)
            if (gameInfo?.packageName.isNullOrEmpty()) {
                return@launch
            }

            val path = findInnerGamePath(context)
            if (path != null) {
                // The raw Base64 string is stored only when a matching asset exists.
                saveExistingInnerGame(gameData)
                gameProcess.install(path) {
                    markGameReady()
                }
            }
        }

    }

    private fun findInnerGamePath(context: Context): String? {
        val files = context.assets.list("inner")
        // For assets ["a.txt", "game.inner"] this returns "inner/game.inner". The first match in
        // listing order wins.
        return files?.firstOrNull { it.endsWith(".inner") }?.let {
            "inner" + File.separator + it
        }
    }

    private fun parseBigGameInfo(b64GameData: String): MetaAppInfo? {
        // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw IllegalArgumentException
        // inside the calling coroutine.
        val json = String(Base64.decode(b64GameData, 0), StandardCharsets.UTF_8)
        val list: List<String>? = gson.fromJson<List<String>>(json, StringListTypeToken().type)
        if (!list.isNullOrEmpty()) {
            // Only the first element is parsed and the rest are ignored. An empty list or JSON
            // null falls through to the log and returns null.
            return GameInfoParser.parse(list[0])
        }
        Logger2.log("InnerGameHelper", "getBigGameInfo result is NULL")
        return null
    }

    private fun saveExistingInnerGame(gameData: String) {
        MMKV.defaultMMKV().putString("exist_inner_game", gameData)
    }

    ///////////////////////////////////////////////////////////////////////////
    // register
    ///////////////////////////////////////////////////////////////////////////


    private val cancelCallback = {
        GameStateManager.onCancel(gameInfo!!)
        guideDialog?.dismiss()
        finishPendingCallback()
    }

    /**
     * Reports the play, stores a category-tagged ResIdBean under a per-package key, and then posts
     * the LaunchGameEvent that launchGame handles.
     */
    private val playCallback = { appInfo: MetaAppInfo ->
        GameStateManager.onPlay(appInfo)
        val resId = ResIdBean()
            .setCategoryID(9999)
        MetaKV.putString(ResIdBean.LAST_CLICK_ID_TAG + appInfo.packageName, gson.toJson(resId))
        MetaEventBus.getDefault().post(LaunchGameEvent())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismissDialog(event: DismissDialogEvent) {
        cancelCallback.invoke()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun launchGame(event: LaunchGameEvent) {
        val resId = ResIdBean()
            .setCategoryID(9999)
        // resId is captured when the event arrives, but the launch itself waits until installation
        // completes.
        addGameReadyCallback(object : GameLaunchCallback {
            override fun onResult(info: MetaAppInfo) {
                ModulesMgr.get(IPlayModule::class.java).launchApp(
                    AppContext.application,
                    info.packageName,
                    resId,
                    true
                ) {
                    // The DismissDialogEvent posted here comes back to dismissDialog, which runs
                    // cancelCallback.
                    MetaEventBus.getDefault()
                        .postEx(DismissDialogEvent(), false, "mainpage")
                }
                ModulesMgr.get(IDownloadModule::class.java).launchCheckDBExist(info)
                ToastUtil2.showToastRes(R.string.game_launch_tips_text)
            }
        })
    }

    private fun finishPendingCallback() {
        markOverGuideShown()
        // Cleared after invoking, so repeated resumes or cancels fire the game id at most once.
        gameIdCallback?.invoke(gameInfo!!.gid)
        gameIdCallback = null
    }

    ///////////////////////////////////////////////////////////////////////////
    // mmkv
    ///////////////////////////////////////////////////////////////////////////


    private val isOverDialogShown: Boolean
        get() = MMKV.defaultMMKV().getBoolean("show_over_dialog_flag", false)
    private val isOverGuideShown: Boolean
        get() = MMKV.defaultMMKV().getBoolean("show_over_guide_flag", false)

    private fun markOverGuideShown() {
        MMKV.defaultMMKV().putBoolean("show_over_guide_flag", true)
    }

}
