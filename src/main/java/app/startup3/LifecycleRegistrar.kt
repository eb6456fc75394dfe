/*
 * Registers activity lifecycle callbacks backed by one StorageChecker; each call adds another
 * registration with its own checker.
 */
package app.startup3

import com.meta.box.app.initialize.StorageCheckActivityCallbacks
import com.meta.box.app.initialize.StorageChecker
import app.startup.StartupProject

class LifecycleRegistrar(private val host: StartupProject) : () -> Unit {
    override fun invoke() {
        val checker = StorageChecker()
        val cb = StorageCheckActivityCallbacks(checker)
        host.application.registerActivityLifecycleCallbacks(cb)
    }
}
