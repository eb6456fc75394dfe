/*
 * Calls the suspending api once and returns transform applied to its value.
 */
package app.repository

suspend fun <T, R> apiResultMap(api: suspend () -> T, transform: (T) -> R): R {
    return transform(api())
}
