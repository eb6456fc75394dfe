/*
 * Attaches a LifecycleEventDispatcher to a lifecycle and fills only its third and fourth callback
 * slots from the arguments.
 */
package app.util6;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

public final class LifecycleHelper {
    // Bits 4 and 8 of the mask leave out the matching callback
    public static void observe(Lifecycle lifecycle, Function1 onResume, LifecycleCallbackA onPause, int mask) {
        // For example, a mask of 12 passes null for both callbacks, and a mask of 0 keeps both.
        Function1 resumeCallback = (mask & 4) != 0 ? null : onResume;
        LifecycleCallbackA pauseCallback = (mask & 8) != 0 ? null : onPause;
        lifecycle.addObserver(new LifecycleEventDispatcher(null, null, resumeCallback, pauseCallback,
                null, null, null));
    }
}
