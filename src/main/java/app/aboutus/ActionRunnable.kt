/*
 * Runs the given callback when executed; every kind value, zero or otherwise, invokes it exactly
 * once.
 */
package app.aboutus

class ActionRunnable(private val callback: () -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                callback()
            }

            else -> {
                callback()
            }

        }
    }
}
