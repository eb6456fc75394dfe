/*
 * Forwards each lifecycle event of the observed owner, after logging it through Timber, into the
 * helper's lifecycleRegistry so that registry follows the owner's state.
 */
package jsbridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

    internal class StateChangeObserver(private val helper: JsBridgeHelper) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            Timber.d("$event")
            helper.lifecycleRegistry.handleLifecycleEvent(event)
        }
    }
