/*
 * Saved coroutine state for MgsDallaVelLifecycle's game-info lookup. On resume, invokeSuspend
 * stores the outcome, flags the label and re-enters fetchAppInfo with this object so the work
 * continues from the saved state.
 */
package app.gametime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "MgsDallaVelLifecycle.kt",
        l = {93, 97, 100},
        m = "fetchCurrentGameInfo",
        c = "com.meta.box.function.virtualcore.lifecycle.MgsDallaVelLifecycle"
)
public final class FetchGameInfoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MgsDallaVelLifecycle controller;
    public MgsDallaVelLifecycle fetchCurrentGameInfo2;

    // A string kept between suspension points, alongside fetchCurrentGameInfo2.
    public String savedString;
    public FetchGameInfoContinuation(MgsDallaVelLifecycle controller,
                              Continuation<? super FetchGameInfoContinuation> completion) {
        super((Continuation) completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // By Kotlin's convention, the sign bit marks a resumption and the low bits keep the state
        // number.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with this object, so the function takes its state from label and these fields
        // instead of the null arguments.
        return MgsDallaVelLifecycle.fetchAppInfo(this.controller, null, null, this);
    }
}
