/*
 * Holds at most one launch-state listener in an atomic reference, plus a main-thread Handler that
 * is built on first access.
 */
package app.launch2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicReference

class LaunchListenerHolder2 {
    val mainHandler: Lazy<Handler> = lazy(MainHandlerFactory)
    val listenerRef = AtomicReference<LaunchStateListener?>(null)

    private object MainHandlerFactory : () -> Handler {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }
}
