/*
 * Adapts the metaverse engine behind MetaverseService by forwarding queries and registrations to
 * MetaVerseCore. In the main process before the engine dex is loaded, the query methods answer
 * from local defaults instead of touching the engine. Listener setters defer their work through
 * MetaVerseLoader until the dex is loaded. The crash and inbound-bridge listeners are built as
 * dynamic proxies whose handlers unpack positional arguments. setConfig collects LifecycleActions
 * into hooks and registers the activity lifecycle callback only on its first call, while
 * reportError and reportFinish turn positional engine arguments into PandoraCore monitor calls and
 * log lines.
 */
package app.lifecycle5

import android.os.Build
import app.developer.handlers.NoOpStringCallback
import app.events.PandoraCore
import logging.Logger2
import com.meta.box.function.metaverse.BsPatchApplier
import app.lifecycle5.MetaVerseResponses.logDebug
import com.meta.box.function.metaverse.ChoiceCardAdapter
import com.meta.box.function.metaverse.MetaVerseAnalyticsTracker
import com.meta.box.function.metaverse.MetaVerseBridgeSetup
import com.meta.box.function.metaverse.TrackEventAction
import com.meta.verse.lib.Callbacks
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class MetaVerseImpl : MetaverseService {
    /**
     * Built lazily on first access; each lifecycle slot is wired to a dispatcher object that holds
     * this instance.
     */
    internal val config by lazy {
        LifecycleActions().apply {
            onAny = DispatchOnResult(this@MetaVerseImpl)
            onCreate = DispatchOnProgress(this@MetaVerseImpl)
            onStart = DispatchOnMessage(this@MetaVerseImpl)
            onResume = DispatchOnScale(this@MetaVerseImpl)
            onPause = DispatchOnCompleted(this@MetaVerseImpl)
            onStop = DispatchOnZoom(this@MetaVerseImpl)
            onDestroy = DispatchOnFinished(this@MetaVerseImpl)
        }
    }
    /**
     * Copy-on-write list, so iterating it never sees a concurrent modification from a later
     * setConfig append; each setConfig call adds exactly one entry.
     */
    val hooks by lazy { CopyOnWriteArrayList<LifecycleActions>() }
    /**
     * Set to true by the first setConfig call, so registerGameActivity runs at most once per
     * instance.
     */
    private var started = false

    override fun getId(): String {
        // Main process without the dex loaded returns an empty string and does not call
        // MetaVerseCore.
        return if (MetaVerseLoader.isMainProcess() && !MetaVerseLoader.isDexLoaded()) {
            ""
        } else {
            MetaVerseCore.get().engineVersion()
        }
    }

    override fun available(): Boolean {
        // Same gate as getId: reports false until the dex is loaded when running in the main
        // process.
        return if (MetaVerseLoader.isMainProcess() && !MetaVerseLoader.isDexLoaded()) {
            false
        } else {
            MetaVerseCore.get().available()
        }
    }

    override fun version(): String {
        return if (MetaVerseLoader.isMainProcess() && !MetaVerseLoader.isDexLoaded()) {
            // Prefers the loader's cached version; if that cache is empty, it still falls through
            // to querying MetaVerseCore.
            val cached = MetaVerseLoader.cachedVersion
            if (cached.isNotEmpty()) {
                cached
            } else {
                MetaVerseCore.get().version()
            }
        } else {
            MetaVerseCore.get().version()
        }
    }

    override fun isSupport(): Boolean {
        // M is API level 23, so devices below Android 6.0 report no support.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    override fun registerHandler(version: String, callback: NoOpStringCallback) {
        // Deferred until the dex is loaded; the callback and requested version travel inside
        // UseVersionAction.
        MetaVerseLoader.runAfterDexLoaded(Unit, UseVersionAction(this, callback, version))
    }

    override fun setEventListener(onCrash: TrackEventAction) {
        MetaVerseLoader.runOnDexLoaded {
            // The engine reports crashes as (message, url?) through a dynamic proxy
            MetaVerseCore.get().crash(
                Proxy.newProxyInstance(
                    CallbackFactory::class.java.classLoader,
                    arrayOf(Callbacks.OnCrashInvoker::class.java),
                    InvocationHandler { _, _, arguments ->
                        val params = arguments ?: arrayOf()
                        // The first argument is cast to String; a null or non-string second
                        // argument becomes an empty URL.
                        val message = params[0] as String
                        val handleUrl = params[1] as? String ?: ""
                        // Any exception from logging, the bridge lookups or the listener is
                        // swallowed, so the proxy returns Unit either way.
                        runCatching {
                            logDebug("crash", message, handleUrl)
                            onCrash(
                                message,
                                handleUrl,
                                MetaVerseCore.bridge().currentGamePkg(),
                                MetaVerseCore.bridge().currentGameId(),
                            )
                        }
                        Unit
                    }
                ) as Callbacks.OnCrashInvoker
            )
        }
    }

    override fun setLogger(init: MetaVerseBridgeSetup) {
        MetaVerseLoader.runOnDexLoaded {
            // The builder is filled by init before the proxy is registered, so every bridge answer
            // reads the providers that init set.
            val builder = ActionCallbacks()
            init(builder)
            // Answers the engine's inbound bridge requests as (api, args)
            MetaVerseCore.get().onInBridge(
                Proxy.newProxyInstance(
                    CallbackFactory::class.java.classLoader,
                    arrayOf(Callbacks.OnInBridgeCall::class.java),
                    InvocationHandler { _, _, arguments ->
                        val params = arguments ?: arrayOf()
                        val api = params[0] as String
                        val args = params[1] as List<*>
                        // The when result is the proxy's return value handed back to the engine;
                        // unrecognised api names get Unit.
                        when (api) {
                            MVConstant.IN_HTTP_BASE_HEAD -> {
                                builder.extras.invoke()
                            }

                            MVConstant.IN_MGS_OPEN_API -> {
                                builder.stringProvider.invoke()
                            }

                            MVConstant.IN_OPENID_API -> {
                                builder.prefix.invoke()
                            }

                            MVConstant.IN_GAME_INFO_API -> {
                                builder.textProvider.invoke()
                            }

                            MVConstant.IN_AUTO_UPDATE -> {
                                builder.enabledFlag.invoke()
                            }

                            MVConstant.IN_INIT_DOWNLOAD -> {
                                builder.debugFlag.invoke()
                            }

                            MVConstant.IN_COMMON_PARAMS -> {
                                // A null result from the callback is replaced by an empty HashMap,
                                // so the engine always receives a map.
                                val params = builder.callback.invoke()
                                params?.toMap() ?: HashMap<String, Any>()
                            }

                            MVConstant.IN_GET_DYNAMIC_DOMAIN -> {
                                // A missing first argument becomes an empty string; for example,
                                // an empty args list calls transform with "".
                                val arg = args.getOrElse(0) { "" }.toString()
                                builder.transform.invoke(arg)
                            }

                            MVConstant.IN_CHECK_DYNAMIC_DOMAIN -> {
                                val arg = args.getOrElse(0) { "" }.toString()
                                builder.statusListener.invoke(arg)
                                // The listener result is discarded and Unit is returned for this
                                // request.
                                Unit
                            }

                            else -> Unit
                        }
                    }
                ) as Callbacks.OnInBridgeCall
            )
        }
    }

    override fun setConfig(backImpl: ChoiceCardAdapter) {
        // Each call creates a fresh LifecycleActions, lets backImpl fill it, then appends it to
        // hooks.
        val impl = LifecycleActions()
        backImpl.invoke(impl)
        hooks.add(impl)
        if (!started) {
            started = true
            // This registration runs immediately rather than through MetaVerseLoader, so
            // MetaVerseCore must already be usable when setConfig is first called.
            MetaVerseCore.get().registerGameActivity(CallbackFactory.createActivityLifeCallback(LifecycleDispatcher(this)))
        }
    }

    override fun setFrameListener(trackEvent: MetaVerseAnalyticsTracker) {
        MetaVerseLoader.runOnDexLoaded(AnalyticsAction(trackEvent))
    }

    override fun setCloseListener(closeListener: (DefaultCallbacks) -> Unit) {
        MetaVerseLoader.runOnDexLoaded(OutBridgeRegistrar(closeListener, this))
    }

    override fun setErrorHandler(get: (String, Map<String, Any>) -> Any) {
        MetaVerseLoader.runOnDexLoaded(AbTestAction(this, get))
    }

    override fun setStateListener(onPatch: BsPatchApplier) {
        MetaVerseLoader.runOnDexLoaded(PatchRegistrar(onPatch))
    }

    /**
     * Expects args[0] as the URL and args[1] as the reason; a short list or any other failure is
     * logged instead of thrown.
     */
    internal fun reportError(args: List<Any?>) {
        kotlin.runCatching {
            val url = args[0].toString()
            val code = args[1].toString()
            PandoraCore.getMonitor(url).apply {
                tag = MetaVerseCore.bridge().currentGameId()
                error(code)
            }
            Logger2.get().log("error,url:$url--reason:$code")
        }.onFailure { Logger2.get().error(it) }
    }

    internal fun reportFinish(args: List<Any?>) {
        kotlin.runCatching {
            val url = args[0].toString()
            // Code and time arrive as values whose strings are parsed; for example "200" and
            // "1500" give 200 and 1500L, while non-numeric text throws and is caught below.
            val code = args[1].toString().toInt()
            val time = args[2].toString().toLong()
            PandoraCore.getMonitor(url).apply {
                tag = MetaVerseCore.bridge().currentGameId()
                finishWithTime(code, time)
            }
            Logger2.get().log("finish,url:$url--code:$code--time:$time")
        }.onFailure { Logger2.get().error(it) }
    }

    internal companion object {
        fun invokeOptional(name: String?, callback: (String) -> Unit) {
            // Waits for loader initialization before forwarding the optional request; the engine's
            // string result reaches callback through the wrapper from CallbackFactory.
            MetaVerseLoader.blockWaitInitializedRun {
                MetaVerseCore.get().optional(
                    name,
                    CallbackFactory.createInvokeCallback { callback(it) }
                )
            }
        }
    }
}
