/*
 * Runs an action either launched in ioScope when mode is 0, or directly on the calling thread for
 * any other mode.
 */
package app.loader

import kotlinx.coroutines.launch

internal class ActionRunnable(
    val action: () -> Unit,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> ioScope.launch { action() }
            else -> action()
        }
    }
}
