// Stand-in for the MetaVerse (TS/UE) game engine SDK's entry (com.meta.verse.lib), which no registry
// serves. The engine runs TS games with native libraries these machines lack, so this stand-in keeps
// only its bookkeeping: it is available once initialized; starting a game records it in launches
// (for a run to report), makes it the current game and tells the app's bridge action listener that
// the game was entered. Nothing is rendered. A test's own call plays the game's part: its activity
// run (runGameActivity, told to the app's activity callbacks), its json messages to the app
// (Bridge.callHost, told to the app's host listener) and its reports (callOut, told to the app's out bridge).
package com.meta.verse.lib

import android.app.Activity
import android.content.Context
import android.view.Surface
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

object MetaVerseCore {
    const val VERSION = "0.0.0-standin"

    /** A game start: its id, the extra the app passed and whether it was a local game. */
    data class Launch(val gameId: String, val extra: String?, val path: String?)

    @Volatile
    private var initialized = false

    /** Every game started, oldest first. */
    @JvmField
    val launches: MutableList<Launch> = CopyOnWriteArrayList()

    @JvmStatic
    fun get(): MetaVerseCore = this

    @JvmStatic
    fun bridge(): Bridge = Bridge

    @JvmStatic
    fun proxy(): EngineProxy = EngineProxy

    @JvmStatic
    fun available(): Boolean = initialized

    @Volatile
    private var outBridge: Callbacks.OnOutBridgeCall? = null

    /** Initializing tells the app's out bridge that the engine is available, as the engine does once loaded. */
    fun initialize(context: Context, params: Map<String, Any?>) {
        initialized = true
        outBridge?.onCall(MVConstant.OUT_AVAILABLE, listOf("true"))
    }

    fun version(): String = VERSION

    fun engineVersion(): String = VERSION

    fun patch(invoker: Callbacks.OnPatchInvoker) {}

    fun onOutBridge(call: Callbacks.OnOutBridgeCall) {
        outBridge = call
    }

    /** The engine's report [action] with its [data], e.g. a game's finished request (OUT_PANDORA_MONITOR_REQUEST_FINISH). */
    fun callOut(action: String, data: List<Any?>) {
        outBridge?.onCall(action, data)
    }

    fun onInBridge(call: Callbacks.OnInBridgeCall) {}

    fun crash(invoker: Callbacks.OnCrashInvoker) {}

    private val gameActivityCallbacks = CopyOnWriteArrayList<Callbacks.OnActivityLifeCallback>()

    fun registerGameActivity(callback: Callbacks.OnActivityLifeCallback) {
        gameActivityCallbacks.add(callback)
    }

    /** The engine's game activity [activity] created, started and resumed: each event told before and after. */
    fun runGameActivity(activity: Activity) {
        listOf(MVConstant.ON_CREATE, MVConstant.ON_START, MVConstant.ON_RESUME).forEach { event ->
            listOf(MVConstant.ON_BEFORE, MVConstant.ON_AFTER).forEach { at ->
                gameActivityCallbacks.forEach { it.onActivityLife(activity, event, at) }
            }
        }
    }

    fun abTest(invoker: Callbacks.OnAbTestInvoker) {}

    fun analytics(invoker: Callbacks.OnAnalyticsInvoker) {}

    /** Optional features of the engine: none, so the answer is empty. */
    fun optional(name: String?, callback: Callbacks.OnInvokeCallBack) {
        callback.onResult("")
    }

    object Bridge {
        @Volatile
        private var current: Launch? = null
        private val actions = CopyOnWriteArrayList<Callbacks.OnBridgeAction>()

        private fun start(launch: Launch): String {
            launches.add(launch)
            current = launch
            actions.forEach { it.onAction(MVConstant.BRIDGE_ACTION_UE_ENTER_GAME_SUCCESS, listOf(launch.gameId)) }
            return ""
        }

        fun startGame(gameId: String, extra: String?) {
            start(Launch(gameId, extra, null))
        }

        fun syncStartGame(gameId: String, extra: String?): String = start(Launch(gameId, extra, null))

        fun syncStartLocalGame(gameId: String, path: String, extra: String?): String = start(Launch(gameId, extra, path))

        fun resumeGame(sessionId: String?, extra: String?): String = ""

        fun invoke(json: String): String = ""

        fun callUE(json: String): String = ""

        fun onAction(action: Callbacks.OnBridgeAction) {
            actions.add(action)
        }

        @Volatile
        private var host: Callbacks.OnHostInteractionCall? = null

        fun onUECall(listener: Callbacks.OnHostInteractionCall) {
            host = listener
        }

        /** The running game's message to the app: json with its action and data. */
        fun callHost(json: String) {
            host?.onCall(json)
        }

        fun currentGameId(): String = current?.gameId ?: ""

        fun currentGameName(): String = ""

        fun currentGamePkg(): String = ""

        fun gameStatus(gameId: String, extra: String?): String = if (current?.gameId == gameId) "running" else ""
    }

    object EngineProxy {
        fun startup(context: Context, options: Map<String, Any?>) {}

        fun isEngineReady(): Boolean = initialized

        fun invoke(params: String?): String? = null

        fun callUE(params: String?) {}

        fun startGame(gameId: String, value: String?) {
            Bridge.startGame(gameId, value)
        }

        fun createSimpleProxyRenderView(activity: Activity, eventName: String?, data: Map<String, Any>?): View = View(activity)

        fun releaseRender(surface: Surface?) {}

        fun setRender(surface: Surface?, width: Int, height: Int) {}

        fun resume() {}

        fun suspend() {}

        fun onUECall(call: Callbacks.OnHostInteractionCall) {}

        fun addEventCallback(callback: Callbacks.OnMetaVerseCallback) {}
    }
}
