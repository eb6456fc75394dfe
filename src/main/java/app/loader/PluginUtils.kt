package app.loader

import android.app.Activity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

object PluginUtils {

    /**
     * Suspends until the activity's window has focus, or until timeoutMs has passed; either way it
     * then returns.
     */
    suspend fun waitForFocus(activity: Activity, timeoutMs: Long) {
        withTimeoutOrNull(timeoutMs) {
            while (!activity.hasWindowFocus()) {
                delay(100L)
            }
        }
    }
}
