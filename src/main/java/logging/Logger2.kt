package logging

import timber.log.Timber

/**
 * The app's logging calls, all handed to Timber. Where a line ends up is decided by the trees
 * planted at start-up (AppStartup plants a DebugTree when logging is on); with no tree planted
 * nothing is written.
 *
 * [tag] sets Timber's one-shot tag for the next call on this thread and returns the same tree, so
 * both `tag("x").d(..)` and `tag("x")` followed by `d(..)` work.
 */
open class LogTree {

    fun tag(tag: String): LogTree {
        Timber.tag(tag)
        return this
    }

    fun setTag(tag: String) {
        Timber.tag(tag)
    }

    fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)
    fun v(t: Throwable?, message: String?, vararg args: Any?) = Timber.v(t, message, *args)
    fun verbose(message: String?, vararg args: Any?) = Timber.v(message, *args)
    fun trace(message: String?, vararg args: Any?) = Timber.v(message, *args)

    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun d(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)
    fun d(t: Throwable?) = Timber.d(t)
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun log(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)
    fun logDebug(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun logFormat(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun logFormatted(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun a(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun work(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun logX(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun write(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun printToConsole(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)
    fun i(t: Throwable?, message: String?, vararg args: Any?) = Timber.i(t, message, *args)
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)
    fun logInfo(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)
    fun w(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)
    fun warn(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)
    fun logWarn(message: String?, vararg args: Any?) = Timber.w(message, *args)
    fun n(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)
    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    fun e(t: Throwable?) = Timber.e(t)
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)
    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    fun error(t: Throwable?) = Timber.e(t)
    fun f(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    fun errorWithMessage(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    fun logError(message: String?, vararg args: Any?) = Timber.e(message, *args)
    fun logError(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    fun logException(t: Throwable?) = Timber.e(t)
    fun logThrowable(t: Throwable?) = Timber.e(t)
    fun logExceptionEnable(t: Throwable?) = Timber.e(t)
}

/**
 * The logging entry point the app calls. Its named trees (instance, tree, logTree, logger, ...) are
 * all this one object, so every call reaches Timber the same way.
 */
object Logger2 : LogTree() {
    @JvmField val instance: LogTree = this
    @JvmField val tree: LogTree = this
    @JvmField val logTree: LogTree = this
    @JvmField val logger: LogTree = this
    @JvmField val log: LogTree = this
    @JvmField val t2p: LogTree = this
    @JvmField val DEFAULT: LogTree = this
    @JvmField val Default: LogTree = this
    @JvmField val Forest: LogTree = this
    @JvmField val shared: LogTree = this
    @JvmField val root: LogTree = this
    @JvmField val global: LogTree = this
    @JvmField val printer: LogTree = this

    @JvmStatic
    fun get(): LogTree = this

    @JvmStatic
    fun getLogger(): LogTree = this

    /** The tree with [tag] set for the next call. */
    @JvmStatic
    fun logger(tag: String): LogTree = tag(tag)

    fun logTree(message: String?, vararg args: Any?) = log(message, *args)
}
