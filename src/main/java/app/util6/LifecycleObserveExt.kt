package app.util6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Adds a [LifecycleEventDispatcher] for the given callbacks; a callback left null ignores its event.
 */
fun Lifecycle.observe(
    onCreate: ((LifecycleOwner) -> Unit)? = null,
    onStart: ((LifecycleOwner) -> Unit)? = null,
    onResume: ((LifecycleOwner) -> Unit)? = null,
    onPause: ((LifecycleOwner) -> Unit)? = null,
    onStop: ((LifecycleOwner) -> Unit)? = null,
    onDestroy: ((LifecycleOwner) -> Unit)? = null,
    onAny: ((LifecycleOwner) -> Unit)? = null,
) {
    addObserver(LifecycleEventDispatcher(onCreate, onStart, onResume, onPause, onStop, onDestroy, onAny))
}
