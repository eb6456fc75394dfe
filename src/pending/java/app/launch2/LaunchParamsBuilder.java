/*
 * Coroutine lambda that merges a game-expand result and an MGS-info result into one
 * MWLaunchParams. It can serve as the combining step when both values are available. It never
 * suspends and returns the new object directly.
 */
package app.launch2;

import com.meta.box.data.model.mw.MWLaunchGameExpand;
import com.meta.box.data.model.mw.MWLaunchMgsInfo;
import com.meta.box.data.model.mw.MWLaunchParams;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.meta.box.function.metaverse.launch.TSLaunchViewModel$tsLaunchInfo$1", f = "TSLaunchViewModel.kt", l = {}, m = "invokeSuspend")
public final class LaunchParamsBuilder extends SuspendLambda implements Function3<MWLaunchGameExpand, MWLaunchMgsInfo, Continuation<? super MWLaunchParams>, Object> {
    // Both fields are set on a fresh instance for each invocation and read once in invokeSuspend.
    public MWLaunchGameExpand expand;
    public MWLaunchMgsInfo mgsInfo;

    public LaunchParamsBuilder(Continuation<? super LaunchParamsBuilder> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(MWLaunchGameExpand mWLaunchGameExpand, MWLaunchMgsInfo mWLaunchMgsInfo, Continuation<? super MWLaunchParams> continuation) {
        // A new instance per pair of inputs means separate combinations never share fields.
        LaunchParamsBuilder builder = new LaunchParamsBuilder((Continuation) continuation);
        builder.expand = mWLaunchGameExpand;
        builder.mgsInfo = mWLaunchMgsInfo;
        return builder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The MGS info goes first and the expand info second, the reverse of invoke's parameter
        // order. The remaining arguments are passed exactly as written.
        return new MWLaunchParams(this.mgsInfo, this.expand, false, null, null, 28, null);
    }
}
