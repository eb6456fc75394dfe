/*
 * Coroutine body that passes a finished DataResult<PayResultEntity> to a callback and returns
 * Unit. It has no suspension points, so the callback runs inline in the context that starts it.
 * The callback is invoked without a null check, so a null callback throws NullPointerException.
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

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$leCoin$1$1$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class LeCoinContinuation extends SuspendLambda implements Function2 {

    public final Function1<DataResult<PayResultEntity>, Unit> callback;

    public final DataResult<PayResultEntity> result;

    // Takes the result first, the completion second and the callback last, and create passes them
    // in that same order.
    public LeCoinContinuation(DataResult dataResult, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LeCoinContinuation(this.result, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LeCoinContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the callback can run.
        ResultKt.throwOnFailure($result);
        this.callback.invoke(this.result);
        return Unit.INSTANCE;
    }
}
