/*
 * When invoked, registers a new LaunchHolderObserver for the listener holder on the owner's
 * lifecycle, so every call adds one more observer.
 */
package app.launch2

import androidx.lifecycle.LifecycleOwner
import com.meta.box.function.metaverse.launch.LaunchHolderObserver

class LifecycleBinder(
    private val owner: LifecycleOwner,
    private val listener: LaunchListenerHolder2
) : () -> Unit {
    override fun invoke() {
        owner.lifecycle.addObserver(LaunchHolderObserver(listener))
    }
}
