/*
 * Runs a suspend block, then passes its value through transform.
 */
package app.repository

class MapApiResultCall<T, R>(
    private val transform: (T) -> R,
    private val block: suspend () -> T
) : suspend () -> R {

    override suspend fun invoke(): R = transform(block())
}
