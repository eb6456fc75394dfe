package app.loader

/**
 * The module loader's own logger: each loader part logs under its tag, and release builds get
 * [NoOpLogger] (see cacheFor), so only debug builds print.
 */
abstract class Logger(val tag: String?) {

    /** Logs [messages] with the time passed since [startTime]. */
    abstract fun timed(startTime: Long, vararg messages: Any?)

    abstract fun error(vararg messages: Any?)

    abstract fun info(vararg messages: Any?)

    fun log(vararg messages: Any?) = info(*messages)

    fun logCost(startTime: Long, vararg messages: Any?) = timed(startTime, *messages)

    fun warn(vararg messages: Any?) = error(*messages)
}

/** The logger of release builds: drops everything. */
object NoOpLogger : Logger(null) {
    override fun timed(startTime: Long, vararg messages: Any?) {}

    override fun error(vararg messages: Any?) {}

    override fun info(vararg messages: Any?) {}
}
