/*
 * Suspending block that delivers one DataResult to a callback; RetentionCouponCollector runs it on
 * the main dispatcher. It never suspends, so it finishes within a single invokeSuspend call.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.RetentionCoupon;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$getRetentionCoupon$2$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class RetentionCouponCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // May be null; the block then does nothing but return Unit.
    public final Function1<DataResult<RetentionCoupon>, Unit> callback;
    public final DataResult<RetentionCoupon> result;

    public RetentionCouponCoroutine(DataResult dataResult, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same result and callback, bound to the given
        // continuation; the scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new RetentionCouponCoroutine(this.result, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so any other type throws ClassCastException,
        // then runs the new instance once with Unit.
        return ((RetentionCouponCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failure, so the callback is
        // skipped in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        Function1<DataResult<RetentionCoupon>, Unit> callbackLocal = callback;
        if (callbackLocal != null) {
            callbackLocal.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
