package jsbridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

    internal class StateChangeObserver(private val helper: JsBridgeHelper) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            oy.a_2.a.a("$event")
            helper.lifecycleRegistry.handleLifecycleEvent(event)
        }
    }
