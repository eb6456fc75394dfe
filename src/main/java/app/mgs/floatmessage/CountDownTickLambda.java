/*
 * Suspend lambda with two arguments, an integer count and a Continuation, that passes the count to
 * a callback and returns Unit without suspending. invoke goes through create, which copies the
 * callback and the count into a new instance, and then runs that instance's invokeSuspend.
 */
package app.mgs.floatmessage;

import androidx.annotation.NonNull;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.mgs.message.MgsFloatMessageView$countDownCoroutines$3", f = "MgsFloatMessageView.kt", l = {}, m = "invokeSuspend")
public final class CountDownTickLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The value for this run, set only by create before invokeSuspend reads it.
    public int count;
    public final Function1<Integer, Unit> callback;

    public CountDownTickLambda(
            Function1<? super Integer, Unit> callback,
            Continuation<? super CountDownTickLambda> continuation
    ) {
        super(2, (Continuation) continuation);
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @NonNull
    @Override
    public final Continuation<Unit> create(Object value, @NonNull Continuation<?> continuation) {
        var lambda = new CountDownTickLambda(callback, (Continuation) continuation);
        // Any boxed Number is accepted and cut to an int: Long 5 gives 5, Double 3.7 gives 3. A
        // non-number throws ClassCastException.
        lambda.count = ((Number) value).intValue();
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object count, Object completion) {
        var intCount = ((Number) count).intValue();
        var lambda = ((CountDownTickLambda)
                (Object) this.create(intCount, (Continuation) completion));
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        var it = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        var count = this.count;
        // A null callback makes the tick a no-op.
        if (this.callback != null) {
            var arg = new Integer(count);
            callback.invoke(arg);
        }
        return Unit.INSTANCE;
    }
}
