/*
 * Base for launchers that relay launch events to a listener holder on the main thread. At
 * construction it registers a MetaVerse callback whose status messages become failure notices for
 * pendingRequest. call posts such notices through launchBridge. observe installs the listener
 * holder there and, given an owner, binds it to that owner's lifecycle.
 */
package app.launch2

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.error3.MwCoreError
import app.metaverse.launch.TSLaunchParams
import com.meta.box.function.metaverse.MetaVerseCallback
import com.meta.box.function.metaverse.MetaVerseCallbackRegistry
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

abstract class BaseTSLaunch {
    /**
     * Resolved from Koin on first access; throws IllegalStateException when Koin has not been
     * started.
     */
    val viewModelLazy by lazy {
        checkNotNull(KoinHolder.koinApplication) { "KoinApplication has not been started" }
            .koin.get<TSLaunchViewModel>()
    }
    private val launchBridge = LaunchListenerHolder2()
    /**
     * Status messages produce failure notices only while this holds a request.
     */
    val pendingRequest = AtomicReference<TSLaunchParams>()
    val launchState = AtomicReference(LaunchState.NONE)
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<LaunchStateListener>()
    val scope: CoroutineScope by lazy { MainScope() }

    init {
        MetaVerseCallbackRegistry.addCallback(
            object : MetaVerseCallback {
                override fun onStatusMessage(message: String) {
                    // Timber.tag applies only to the next log call on this thread, so it must
                    // directly precede Timber.d.
                    Timber.tag("BaseTSLaunch")
                    Timber.d("onStartGameViewListener $message")
                    pendingRequest.get()?.let {
                        // An empty message reports failure with a null error; any other is wrapped
                        // in MwCoreError with an empty second argument.
                        if (message.isEmpty()) {
                            call { listener -> listener.onFailed(it, null) }
                        } else {
                            call { listener -> listener.onFailed(it, MwCoreError(message, "")) }
                        }
                    }
                }

                override fun onDownloadProgress(progress: Float) {}

                override fun onSpeed(speed: Float) {}

                override fun onSdkResult(result: Pair<Boolean, String>) {}

                override fun onEventReport(
                    gameId: String,
                    params: Map<String, Any?>,
                    isTape: Boolean
                ) {}

                override fun onError(error: String, isTape: Boolean) {}

                override fun onLaunchComplete(errorReason: String, isTape: Boolean) {}

                override fun onLaunchError(error: String, isTape: Boolean) {}

                override fun onEngineMessage(message: String, gameId: String) {}
            }
        )
    }

    fun observe(owner: LifecycleOwner?, listener: (TSLaunchListener) -> Unit) {
        val binding = launchBridge
        if (owner != null) {
            val binder = LifecycleBinder(owner, binding)
            // The binder runs directly on the main thread; otherwise it is launched on Main in the
            // owner's lifecycleScope, possibly after the holder below is stored.
            if (Looper.getMainLooper().thread === Thread.currentThread()) {
                binder()
            } else {
                owner.lifecycleScope.launch(Dispatchers.Main) {
                    binder()
                }
            }
        }
        // The caller's block fills the holder before it replaces the one in listenerRef.
        val holder = TSLaunchListener()
        listener(holder)
        binding.listenerRef.set(holder)
    }

    fun call(call: (LaunchStateListener) -> Unit) {
        // The action is posted to launchBridge's mainHandler rather than run inline, so it runs in
        // a later message even when call is made on the main thread.
        scope.launch(Dispatchers.Main) {
            launchBridge.mainHandler.value.post(ListenerNotifier(launchBridge, call)::invoke)
        }
    }
}
