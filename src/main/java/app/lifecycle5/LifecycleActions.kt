package app.lifecycle5

import android.app.Activity

/**
 * Holds the six per-event lifecycle hooks plus a catch-all; each defaults to
 * a no-op.
 */
class LifecycleActions {
    /**
     * LifecycleDispatcher calls onAny before the matching specific hook, so both fire for one
     * event.
     */
    var onAny: (Activity, String) -> Unit = { _, _ -> }
    var onCreate: (Activity, String) -> Unit = { _, _ -> }
    var onStart: (Activity, String) -> Unit = { _, _ -> }
    var onResume: (Activity, String) -> Unit = { _, _ -> }
    var onPause: (Activity, String) -> Unit = { _, _ -> }
    var onStop: (Activity, String) -> Unit = { _, _ -> }
    var onDestroy: (Activity, String) -> Unit = { _, _ -> }
}
