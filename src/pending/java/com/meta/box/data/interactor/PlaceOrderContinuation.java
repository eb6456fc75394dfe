/*
 * Coroutine body that hands a finished DataResult<PayResultEntity> to a callback and returns Unit.
 * Nothing in it suspends, so the callback runs inline in whatever context starts the coroutine.
 * The callback is called with no null check, so a null callback throws NullPointerException.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.PayResultEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$placeOrder$1$1$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class PlaceOrderContinuation extends SuspendLambda implements Function2 {

    public final Function1<DataResult<PayResultEntity>, Unit> callback;

    public final DataResult<PayResultEntity> result;

    // Parameters come as result, completion, callback, which differs from the field order; create
    // relies on it.
    public PlaceOrderContinuation(DataResult dataResult, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlaceOrderContinuation(this.result, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlaceOrderContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so the callback only runs for a normal start.
        ResultKt.throwOnFailure($result);
        this.callback.invoke(this.result);
        return Unit.INSTANCE;
    }
}
