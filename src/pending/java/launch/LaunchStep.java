package launch;

import android.content.Context;
import app.metaverse.launch.TSLaunchParams;

/**
 * Non-suspending step; the implementations shown return Unit or throw on failure.
 */
public interface LaunchStep {
    Object execute(Context context, TSLaunchParams tSLaunchParams, StepContinuation continuation) throws Exception;
}
