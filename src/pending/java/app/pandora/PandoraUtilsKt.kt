package app.pandora

import app.events.PandoraCore

/**
 * Execution wrapper — runs [block], calling [errHandle] (or returning null without one) on exception.
 *
 * In debug mode, the exception is reported via [Pandora.logError] and re-thrown
 * so developers can catch issues during development.
 *
 * ```
 * // Example usage
 * runWithFallback(errHandle = { e ->
 *     Pandora.logError(e)
 * }) {
 *     // operation that might throw
 *     doNetworkRequest()
 * }
 * ```
 *
 * @param errHandle optional error callback invoked with the exception when not in debug mode
 * @param block the operation to execute
 * @return the block result, or the result of [errHandle] (null without one) if an exception was caught
 */
internal suspend fun <R> runWithFallback(
    errHandle: (suspend (Exception) -> R)?,
    block: suspend () -> R,
): R? {
    return try {
        block()
    } catch (e: Exception) {
        // In debug the error is logged and rethrown, and errHandle is never called.
        if (PandoraCore.config.debug) {
            Pandora.logError(e)
            throw e
        }
        errHandle?.invoke(e)
    }
}
