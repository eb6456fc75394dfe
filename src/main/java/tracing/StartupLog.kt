package tracing

import timber.log.Timber

/**
 * The cold start-up log: each project's and task's start (debug) and finish (info), while
 * [enabled]. AppStartup turns it off outside the main process and when logging is off.
 */
object StartupLog {
    @JvmStatic
    var enabled: Boolean = true

    @JvmStatic
    fun debug(tag: String, message: String) {
        if (enabled) Timber.tag(tag).d(message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        if (enabled) Timber.tag(tag).i(message)
    }
}
