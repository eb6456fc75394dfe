/*
 * Logs a rom download failure with its error code and exception, then passes both to the wrapped
 * handler.
 */
package app.download2

import logging.Logger2

class RomDownloadFailCallback(private val onFailed: (Long, Throwable) -> Unit) :
    (Long, Throwable) -> Unit {
    override fun invoke(errorCode: Long, ex: Throwable) {
        Logger2.e(ex, "rom onFailedCall====$errorCode")
        onFailed(errorCode, ex)
    }
}
