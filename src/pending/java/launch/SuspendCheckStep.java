package launch;

import android.content.Context;
import app.metaverse.launch.TSLaunchParams;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Same signature shape as SuspendLaunchStep; kept separate so a class can implement both.
 */
public interface SuspendCheckStep {
    Object executeSuspend(Context context, TSLaunchParams tSLaunchParams, Continuation<? super Unit> continuation) throws Exception;
}
