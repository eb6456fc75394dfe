/*
 * Coroutine body that CouponResultCollector runs on the main dispatcher to hand a
 * DataResult<CouponInfo> to its callback. It never suspends, so the callback runs before
 * withContext returns. A null callback skips delivery and the body still returns Unit.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.CouponInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$receiveCoupon$2$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class ReceiveCouponContinuation extends SuspendLambda implements Function2 {

    public final Function1<DataResult<CouponInfo>, Unit> callback;

    public final DataResult<CouponInfo> result;

    // Takes result, completion and callback in that order; create and CouponResultCollector both
    // pass them this way, with a null completion from the collector.
    public ReceiveCouponContinuation(DataResult dataResult, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReceiveCouponContinuation(this.result, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReceiveCouponContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so the callback is not called in that case.
        ResultKt.throwOnFailure($result);
        Function1<DataResult<CouponInfo>, Unit> it = this.callback;
        if (it != null) {
            it.invoke(this.result);
        }
        return Unit.INSTANCE;
    }
}
