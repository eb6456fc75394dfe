/*
 * Forwards each MetaverseBridge call to MetaVerseCore.bridge(), with MetaVerseLoader deciding when
 * the forwarded work runs. Calls that start games, query status or pass JSON go through
 * blockWaitInitializedRun. The three current-game getters go through runAfterDexLoaded with an
 * empty-string fallback. observeEvents registers one action handler that routes engine action
 * constants to the matching MVCallbacks method. Every String result comes from casting the
 * loader's return value.
 */
package app.lifecycle5

import android.app.Activity
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore

class BridgeImpl : MetaverseBridge {

    override fun setListener(call: (String) -> Unit) {
        // The listener is wrapped in a UeCallbackAction object rather than passed as a lambda like
        // the other calls.
        MetaVerseLoader.blockWaitInitializedRun(UeCallbackAction(call))
    }

    override fun launch(gameId: String, extra: String?) {
        MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.bridge().startGame(gameId, extra)
        }
    }

    override fun fetchValue(s: String?): String {
        // The cast throws ClassCastException if the loader returns anything other than a String,
        // including null.
        return MetaVerseLoader.blockWaitInitializedRun(ResumeGameAction(s)) as String
    }

    override fun invokeMethod(gameId: String, path: String, extra: String?): String {
        return MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.bridge().syncStartLocalGame(gameId, path, extra)
        } as String
    }

    override fun readDefault(json: String): String {
        return MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.bridge().invoke(json)
        } as String
    }

    override fun observeEvents(init: (MVCallbacks) -> Unit) {
        // The callbacks are built from init only when this block runs, so init executes once,
        // inside the loader's callback.
        MetaVerseLoader.runOnDexLoaded {
            val callbacks = MVCallbacks().apply(init)
            MetaVerseCore.bridge().onAction(
                BridgeActionFactory.createBridgeAction { action, params ->
                    MetaVerseResponses.logDebug("MetaVerseCore.bridge onAction: $action")
                    // There is no else branch, so an unrecognized action is only logged and the
                    // handler returns Unit.
                    when {
                        action == MVConstant.BRIDGE_ACTION_UE_QUITE -> callbacks.onStart()
                        // The first parameter is turned into text; an empty list or a null first
                        // element gives "".
                        action == MVConstant.BRIDGE_ACTION_UE_ENTER_GAME_SUCCESS -> callbacks.onEvent(params.firstOrNull()?.toString() ?: "")
                        action == MVConstant.BRIDGE_ACTION_UE_ENTER_GAME_FAILED -> callbacks.onLog(params.firstOrNull()?.toString() ?: "")
                        action == MVConstant.BRIDGE_ACTION_UE_ENGINE_READY -> callbacks.onDone()
                        // Parameters [7, "a"] give Pair("7", "a"); a single parameter [7] gives
                        // Pair("7", "").
                        action == MVConstant.BRIDGE_ACTION_GAME_EXPAND -> callbacks.onPatchResult(
                            Pair(
                                params.run { getOrNull(0)?.toString() ?: "" },
                                params.run { getOrNull(1)?.toString() ?: "" }))

                        // This is the only branch whose result goes back to the engine: the
                        // Boolean from onActivityCheck.
                        action == MVConstant.BRIDGE_ACTION_UE_KEY_BACK -> {
                            // Any failure, including a missing activity, counts as not handled.
                            return@createBridgeAction kotlin.runCatching {
                                callbacks.onActivityCheck(params.getOrNull(0) as Activity)
                            }.getOrElse { false }
                        }
                    }
                    // Every other action, matched or not, returns Unit to the engine.
                    Unit
                }
            )
        }
    }

    override fun launchGame(gameId: String, extra: String?): String {
        return MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.bridge().syncStartGame(gameId, extra)
        } as String
    }

    override fun getGameId(): String {
        // "" is the fallback value passed to the loader for this lookup; the same holds for the
        // name and package getters.
        return MetaVerseLoader.runAfterDexLoaded("") {
            MetaVerseCore.bridge().currentGameId()
        } as String
    }

    override fun getGameName(): String {
        return MetaVerseLoader.runAfterDexLoaded("") {
            MetaVerseCore.bridge().currentGameName()
        } as String
    }

    override fun getGamePkg(): String {
        return MetaVerseLoader.runAfterDexLoaded("") {
            MetaVerseCore.bridge().currentGamePkg()
        } as String
    }

    override fun getAliveState(gameId: String): String {
        return MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.bridge().gameStatus(gameId,"")
        }  as String
    }

    override fun onEngineCalled() {
        // The game id comes from getGameId, so it can be the "" fallback.
        MetaVerseResponses.logDebug("engine answered the start of game ${getGameId()}")
    }

    override fun send(json: String): String {
        return MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.bridge().callUE(json)
        } as String
    }
}
