/*
 * Creates a new coroutine scope on the IO dispatcher on every call.
 */
package app.repository

object DefaultValueSupplier : () -> Any? {
    override fun invoke(): Any? {
        return kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
    }
}
