package app.pandora

import app.events.Pandora

/**
 * Execution wrapper — runs [block], calling [errHandle] (or returning null without one) on exception.
 *
 * In debug mode, the exception is reported via [Log2.logError] and re-thrown
 * so developers can catch issues during development.
 *
 * ```
 * // Example usage
 * runWithFallback(errHandle = { e ->
 *     Log2.logError(e)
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
        if (Pandora.config.debug) {
            Log2.logError(e)
            throw e
        }
        errHandle?.invoke(e)
    }
}
