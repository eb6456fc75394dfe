/*
 * Stores one Boolean and, when invoked, passes it directly to the given callback.
 */
package app.friend2

class MainThreadDispatcher(private val value: Boolean) : ((Boolean) -> Unit) -> Unit {
    override fun invoke(block: (Boolean) -> Unit) {
        block(value)
    }
}
