package callback

/**
 * Told of a caught crash: its message, its stack trace and the id that names it (the tombstone
 * file the crash was written to).
 */
interface ReportCallback {
    fun handle(first: String?, second: String?, third: String?)
}
