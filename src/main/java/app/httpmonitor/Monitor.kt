package app.httpmonitor

/**
 * Times one request of pandora's backend: start before it, then finish with its HTTP code, or
 * error with what went wrong (MonitorImpl reports slow and failed requests).
 */
interface Monitor {
    fun start()

    fun error(error: String?)

    fun finish(status: Int)
}
