/*
 * Adds recent page-log data to an error report. It calls tryInit first so the page logger may be
 * set, and writes nothing if there is no logger.
 */
package app.events

import androidx.collection.LruCache
import crash.ErrorParams

object PageLogParamsWriter: Function2<ProcessType2, ErrorParams, Unit> {

    override fun invoke(processType: ProcessType2, params: ErrorParams) {
        PandoraCore.tryInit()
        val pageLogger = PandoraCore.pageLogger ?: return
        val logs = try {
            buildString {
                append("log count ")
                append(pageLogger.logCount)
                append(" \n ")
                // The keys of an LRU snapshot, one per line, follow the total count.
                append((pageLogger.recentLogs.value as LruCache<*, *>).snapshot().keys.joinToString("\n"))
            }
        } catch (e: Exception) {
            // If building the list throws, the text holds the cache's put count and the
            // exception's stack trace instead.
            buildString {
                append("shit!!! \n ")
                append("log count ${(pageLogger.recentLogs.value as LruCache<*, *>).putCount()}")
                append("\n")
                append(e.stackTraceToString())
            }
        }
        params.realPut("app_page_log", logs)
        params.realPut("app_page_log_count", pageLogger.logCount)
    }
}
