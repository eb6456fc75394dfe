package app.lifecycle5

import android.app.Activity
import android.content.Context
import android.view.Surface
import android.view.View
import com.meta.box.function.metaverse.FriendInteractor
import com.meta.verse.lib.MetaVerseCore
import logging.Logger2

// Every call to the UE proxy blocks until the MetaVerse runtime has been initialized.
class UeBridge : MetaverseView {

    /**
     * Within this class the map is used only by passing it to CallbackRegistration.
     */
    val map = mutableMapOf<String, Any>()

    override fun initialize(context: Context, autoReconnect: Boolean, isMethodExecTimeoutTracing: Boolean, isQueuedEvent: Boolean) {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            // The option keys are passed to startup as written, so renaming one changes what the
            // runtime receives.
            MetaVerseCore.proxy().startup(context,
                mapOf(
                    "AutoReconnect" to autoReconnect,
                    "EnabledMethodExecTimeoutTracing" to isMethodExecTimeoutTracing,
                    "EnabledQueuedEvent" to isQueuedEvent
                )
            )
        }
    }

    override fun getState(): String {
        return MetaverseView.EventNames.methodTimeoutEvent()
    }

    override fun getErrorMessage(): String {
        return MetaverseView.EventNames.connectedEvent()
    }

    override fun getRuntimeVersion(): String {
        return MetaverseView.EventNames.hostRestartedEvent()
    }

    override fun getAppId(): String {
        return MetaverseView.EventNames.disconnectedEvent()
    }

    override fun getSessionKey(): String {
        return MetaverseView.EventNames.engineReadyEvent()
    }

    override fun getUserId(): String {
        return MetaverseView.EventNames.retryExceededEvent()
    }

    override fun isAttached(): Boolean {
        // Exceptions from isEngineReady are not caught here and reach the caller.
        return MetaVerseLoader.instance.blockWaitInitializedRun {
            MetaVerseCore.proxy().isEngineReady()
        }
    }

    override fun getTag(params: String): String {
        return MetaVerseLoader.instance.blockWaitInitializedRun {
            kotlin.runCatching {
                // A null result and a thrown exception both become an empty string, so callers
                // cannot tell a failure from an empty reply.
                MetaVerseCore.proxy().invoke(params) ?: ""
            }.getOrDefault("")
        }
    }

    override fun setTag(params: String?) {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            kotlin.runCatching {
                // Failures are only logged, and the caller gets no signal that the call failed.
                MetaVerseCore.proxy().callUE(params)
            }.onFailure {
                Logger2.error(it, "Call callUE failed ")
            }
        }
    }

    override fun setParameter(gameId: String, value: String?) {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().startGame(gameId, value)
            }.onFailure {
                Logger2.error(it, "Call startGame failed gameId:$gameId params:$value")
            }
        }
    }

    override fun createView(activity: Activity, eventName: String?, data: Map<String, Any>?): View {
        Logger2.debug("initializeUEView activity:$activity")
        // Unlike most proxy calls here, this one has no runCatching, so a failure to build the
        // render view reaches the caller.
        return MetaVerseLoader.instance.blockWaitInitializedRun {
            MetaVerseCore.proxy().createSimpleProxyRenderView(
                activity, eventName, data
            )
        }
    }

    override fun setSurface(surface: Surface) {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().releaseRender(surface)
            }.onFailure {
                Logger2.error(it, "Call releaseRender failed")
            }
        }
    }

    override fun resizeSurface(surface: Surface?, width: Int, height: Int) {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().setRender(surface, width, height)
            }.onFailure {
                Logger2.error(it, "Call setRender failed")
            }
        }
    }

    override fun setRenderListener(callback: BridgeListener?) {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            // Every registration gets this bridge's single map instance, so whatever is stored in
            // it is shared across listeners.
            CallbackRegistration(map, callback)
        }
    }

    override fun setEventListener(call: FriendInteractor) {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            UeCallTask(call)
        }
    }

    override fun resume() {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().resume()
            }.onFailure {
                Logger2.error(it, "Call resume failed")
            }
        }
    }

    override fun release() {
        MetaVerseLoader.instance.blockWaitInitializedRun {
            kotlin.runCatching {
                MetaVerseCore.proxy().suspend()
            }.onFailure {
                Logger2.error(it, "Call suspend failed")
            }
        }
    }
}
