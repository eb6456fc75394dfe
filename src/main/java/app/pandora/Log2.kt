/*
 * Shared logger and debug flag; reading isDebug before it is assigned throws.
 */
package app.pandora

import kotlin.properties.Delegates

object Log2 {

    lateinit var logger: Logger2

    var isDebug: Boolean by Delegates.notNull()

    var TAG = "Pandora-Log"

    fun logError(e: Throwable) {
        if (isDebug) {
            logger.e(TAG, e)
        }
    }
}
