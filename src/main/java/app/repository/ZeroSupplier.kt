/*
 * Each call returns a new MutableStateFlow starting at 0, never a shared one.
 */
package app.repository

import kotlinx.coroutines.flow.MutableStateFlow

object ZeroSupplier: () -> Any? {
    override fun invoke(): MutableStateFlow<Int> {
        return MutableStateFlow(0)
    }
}
