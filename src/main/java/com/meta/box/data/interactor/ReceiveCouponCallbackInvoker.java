/*
 * Passes a received-coupon DataResult to a callback as a one-step coroutine body; invoke runs a
 * copy made by create, and that copy's invokeSuspend calls the callback if it is not null and
 * returns Unit.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.ReceivedCouponResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$receiveCoupon$4$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class ReceiveCouponCallbackInvoker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<DataResult<ReceivedCouponResult>, Unit> callback;
    public final DataResult<ReceivedCouponResult> result;

    // ReceiveCouponFlowCollector builds this with a null completion and hands it to withContext,
    // which runs a copy from create bound to a real completion.
    public ReceiveCouponCallbackInvoker(DataResult dataResult, Continuation completion, Function1 cb) {
        super(2, completion);
        this.callback = cb;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Function1<DataResult<ReceivedCouponResult>, Unit> function1 = this.callback;
        return (Continuation<Unit>) (Continuation) new ReceiveCouponCallbackInvoker(this.result, completion, function1);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Working on a fresh copy keeps this instance reusable as a template; Unit is passed as
        // the first resume value.
        return ((ReceiveCouponCallbackInvoker) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if obj is a failed Result, before the callback sees anything.
        ResultKt.throwOnFailure(obj);
        Function1<DataResult<ReceivedCouponResult>, Unit> function1 = this.callback;
        // A null callback is skipped rather than invoked.
        if (function1 != null) {
            function1.invoke(this.result);
        }
        return Unit.INSTANCE;
    }

}
