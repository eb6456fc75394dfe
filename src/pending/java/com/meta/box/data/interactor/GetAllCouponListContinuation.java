/*
 * Coroutine body that delivers a finished DataResult<CouponResult> to an optional callback. It
 * never suspends, so the delivery happens inline in whatever context starts it. A null callback
 * makes it a no-op that still returns Unit.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.CouponResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$getAllCouponList$2$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class GetAllCouponListContinuation extends SuspendLambda implements Function2 {

    public final Function1<DataResult<CouponResult>, Unit> callback;

    public final DataResult<CouponResult> result;

    // The parameter order differs from the field order: result first, completion second, callback
    // last. create must keep that order.
    public GetAllCouponListContinuation(DataResult dataResult, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance that carries the same result and callback.
        return (Continuation<Unit>) (Continuation) new GetAllCouponListContinuation(this.result, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GetAllCouponListContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the callback is not called in that case.
        ResultKt.throwOnFailure($result);
        Function1<DataResult<CouponResult>, Unit> it = this.callback;
        if (it != null) {
            it.invoke(this.result);
        }
        return Unit.INSTANCE;
    }
}
