/*
 * Coroutine lambda that answers whether a failed expand-info load should be retried. Each call
 * gets the thrown error and returns true only if that error is an InfoApiError. The lambda never
 * suspends, so the answer comes back at once.
 */
package app.launch2;

import app.error3.InfoApiError;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.function.metaverse.launch.TSLaunchViewModel$tsLaunchExpandInfoRetry$2", f = "TSLaunchViewModel.kt", l = {}, m = "invokeSuspend")
public final class LaunchExpandInfoRetry extends SuspendLambda implements Function2<Throwable, Continuation<? super Boolean>, Object> {
    // Holds the error for this one evaluation; create sets it on a fresh instance.
    public Object throwable;

    public LaunchExpandInfoRetry(Continuation<? super LaunchExpandInfoRetry> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets its own instance, so two evaluations never overwrite each other's error.
        LaunchExpandInfoRetry retry = new LaunchExpandInfoRetry((Continuation) continuation);
        retry.throwable = obj;
        return (Continuation<Unit>) (Continuation) retry;
    }

    @Override
    public final Object invoke(Throwable error, Continuation<? super Boolean> continuation) {
        // invoke builds the instance and runs the body straight away; the result is the Boolean
        // itself.
        return ((LaunchExpandInfoRetry) (Object) create(error, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the lambda was resumed with a failure result; otherwise the argument is
        // ignored.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.throwable instanceof InfoApiError);
    }
}
