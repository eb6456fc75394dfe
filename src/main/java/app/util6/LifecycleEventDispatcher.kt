/*
 * Adapts seven optional callbacks into one lifecycle observer, routing each Lifecycle.Event it
 * receives to the matching callback along with the owner that raised it.
 */
package app.util6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Any callback may be null; a null one makes its event a no-op, so callers pass only the hooks
 * they need.
 */
class LifecycleEventDispatcher(
    private val onCreateAction: ((LifecycleOwner) -> Unit)?,
    private val onStartAction: ((LifecycleOwner) -> Unit)?,
    private val onResumeAction: ((LifecycleOwner) -> Unit)?,
    private val onPauseAction: ((LifecycleOwner) -> Unit)?,
    private val onStopAction: ((LifecycleOwner) -> Unit)?,
    private val onDestroyAction: ((LifecycleOwner) -> Unit)?,
    private val onAnyAction: ((LifecycleOwner) -> Unit)?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreateAction?.invoke(source)
            Lifecycle.Event.ON_START -> onStartAction?.invoke(source)
            Lifecycle.Event.ON_RESUME -> onResumeAction?.invoke(source)
            Lifecycle.Event.ON_PAUSE -> onPauseAction?.invoke(source)
            Lifecycle.Event.ON_STOP -> onStopAction?.invoke(source)
            Lifecycle.Event.ON_DESTROY -> onDestroyAction?.invoke(source)
            // Runs only when an ON_ANY event itself reaches onStateChanged; the other events never
            // trigger it.
            Lifecycle.Event.ON_ANY -> onAnyAction?.invoke(source)
            else -> {}
        }
    }
}
