package launch;

import android.content.Context;
import app.metaverse.launch.TSLaunchParams;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * A suspending launch step that completes with Unit or throws.
 */
public interface SuspendLaunchStep {
    Object runSuspend(Context context, TSLaunchParams tSLaunchParams, Continuation<? super Unit> continuation) throws Exception;
}
