/*
 * Retry predicate for the MGS-info load, used when that load throws. Given the error, it returns
 * true only for an MgsApiError, so other failures are not retried. The body has no suspension
 * point and completes in the same call.
 */
package app.launch2;

import app.error3.MgsApiError;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.function.metaverse.launch.TSLaunchViewModel$tsLaunchMgsInfoRetry$2", f = "TSLaunchViewModel.kt", l = {}, m = "invokeSuspend")
public final class LaunchMgsInfoRetry extends SuspendLambda implements Function2<Throwable, Continuation<? super Boolean>, Object> {
    // The error under test, set by create on each new instance.
    public Object throwable;

    public LaunchMgsInfoRetry(Continuation<? super LaunchMgsInfoRetry> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per call keeps concurrent evaluations from sharing one error.
        LaunchMgsInfoRetry retry = new LaunchMgsInfoRetry((Continuation) continuation);
        retry.throwable = obj;
        return (Continuation<Unit>) (Continuation) retry;
    }

    @Override
    public final Object invoke(Throwable error, Continuation<? super Boolean> continuation) {
        // invoke builds a fresh instance and evaluates it at once.
        return ((LaunchMgsInfoRetry) (Object) create(error, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null error is not an MgsApiError, so it yields false.
        return Boolean.valueOf(this.throwable instanceof MgsApiError);
    }
}
