/*
 * Static helper on AppHelper. suspendNow reads the COROUTINE_SUSPENDED marker into a local and
 * returns nothing.
 */
package app.coroutine;

import app.pandora.AppHelper;

public final class SuspendHelper extends AppHelper {
    public static final void suspendNow() {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
