/*
 * Adapts the MetaverseView contract onto the MetaVerseCore proxy. Startup, view creation, render
 * surfaces, game and UE calls, pause/resume and event subscription are each forwarded through
 * MetaVerseLoader.blockWaitInitializedRun, which also hands back the proxy's result. The six
 * action getters only translate to event name strings from MetaverseView.EventNames. Most
 * forwarding methods wrap the proxy call in runCatching, so a failure is logged through Logger2 or
 * replaced by a default instead of reaching the caller. initialize2, isAttached and createView let
 * exceptions propagate.
 */
package app.lifecycle5

import android.app.Activity
import android.content.Context
import android.view.Surface
import android.view.View
import com.meta.verse.lib.MetaVerseCore
import logging.Logger2

// Every call to the UE proxy blocks until the MetaVerse runtime has been initialized.
class UeBridge : MetaverseView {

    val map = mutableMapOf<Any, Any>()

    /**
     * The three flags become a startup options map keyed "AutoReconnect",
     * "EnabledMethodExecTimeoutTracing" and "EnabledQueuedEvent", and any failure from startup is
     * not caught here.
     */
    override fun initialize2(context: Context, autoReconnect: Boolean, isMethodExecTimeoutTracing: Boolean, isQueuedEvent: Boolean) {
        MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.proxy().startup(context,
                mapOf(
                    "AutoReconnect" to autoReconnect,
                    "EnabledMethodExecTimeoutTracing" to isMethodExecTimeoutTracing,
                    "EnabledQueuedEvent" to isQueuedEvent
                )
            )
        }
    }

    /**
     * Each action getter pairs an action with an event name: monitoring maps to the method-timeout
     * event, busy to host-restarted, exit to disconnected, idle to engine-ready and error to
     * retry-exceeded.
     */
    override fun monitorAction(): String {
        return MetaverseView.EventNames.methodTimeoutEvent()
    }

    override fun connectAction(): String {
        return MetaverseView.EventNames.connectedEvent()
    }

    override fun busyAction(): String {
        return MetaverseView.EventNames.hostRestartedEvent()
    }

    override fun exitAction(): String {
        return MetaverseView.EventNames.disconnectedEvent()
    }

    override fun idleAction(): String {
        return MetaverseView.EventNames.engineReadyEvent()
    }

    override fun errorAction(): String {
        return MetaverseView.EventNames.retryExceededEvent()
    }

    override fun isAttached(): Boolean {
        return MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.proxy().isEngineReady()
        }
    }

    /**
     * Returns the proxy's invoke result, or an empty string both when invoke returns null and when
     * it throws, so callers cannot tell an empty answer from a failure.
     */
    override fun readDefault(params: String): String {
        return MetaVerseLoader.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().invoke(params) ?: ""
            }.getOrDefault("")
        }
    }

    override fun setTag(params: String?) {
        MetaVerseLoader.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().callUE(params)
            }.onFailure {
                Logger2.error(it, "Call callUE failed ")
            }
        }
    }

    override fun setParameter(gameId: String, value: String?) {
        MetaVerseLoader.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().startGame(gameId, value)
            }.onFailure {
                Logger2.error(it, "Call startGame failed gameId:$gameId params:$value")
            }
        }
    }

    /**
     * The debug log runs before the blocking wait, so it is written even while initialization is
     * still pending.
     */
    override fun createView(activity: Activity, eventName: String?, data: Map<String, Any>?): View {
        Logger2.debug("initializeUEView activity:$activity")
        return MetaVerseLoader.blockWaitInitializedRun {
            MetaVerseCore.proxy().createSimpleProxyRenderView(
                activity, eventName, data
            )
        }
    }

    /**
     * Despite its name, this hands the given surface to releaseRender rather than setting it.
     */
    override fun setSurface(surface: Surface) {
        MetaVerseLoader.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().releaseRender(surface)
            }.onFailure {
                Logger2.error(it, "Call releaseRender failed")
            }
        }
    }

    /**
     * A null surface is passed straight through to setRender along with the width and height.
     */
    override fun resizeSurface(surface: Surface?, width: Int, height: Int) {
        MetaVerseLoader.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().setRender(surface, width, height)
            }.onFailure {
                Logger2.error(it, "Call setRender failed")
            }
        }
    }

    /**
     * This and setEventListener pass prepared task objects instead of lambdas, and
     * CallbackRegistration also receives this bridge.
     */
    override fun runAfterInitialized(callback: (String, List<Any>?) -> Any?) {
        MetaVerseLoader.blockWaitInitializedRun(CallbackRegistration(this, callback))
    }

    override fun setEventListener(call: (String) -> Unit) {
        MetaVerseLoader.blockWaitInitializedRun(UeCallTask(call))
    }

    override fun resume() {
        MetaVerseLoader.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().resume()
            }.onFailure {
                Logger2.error(it, "Call resume failed")
            }
        }
    }

    /**
     * pause maps onto the proxy's suspend call, mirroring resume above.
     */
    override fun pause() {
        MetaVerseLoader.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().suspend()
            }.onFailure {
                Logger2.error(it, "Call suspend failed")
            }
        }
    }
}
