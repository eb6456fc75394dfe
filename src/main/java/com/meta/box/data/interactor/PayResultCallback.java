/*
 * Passes a DataResult<PayResultEntity> to a Function1 callback from inside a coroutine, so the
 * callback runs in whatever context starts this block. create rebuilds an instance with the same
 * result and callback, invoke runs it with Unit, and invokeSuspend calls the callback once and
 * returns Unit.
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

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$joinV3TakeOder$1$1$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class PayResultCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataResult<PayResultEntity> result;
    public final Function1<DataResult<PayResultEntity>, Unit> callback;

    // Argument order is result, continuation, then callback; create passes them in that order.
    public PayResultCallback(DataResult dataResult, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Function1 function1 = this.callback;
        return (Continuation<Unit>) (Continuation) new PayResultCallback(this.result, continuation, function1);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PayResultCallback) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown and the callback is not called.
        ResultKt.throwOnFailure(obj);
        // The callback gets the whole DataResult, success or failure, so it must test the result
        // itself.
        this.callback.invoke(this.result);
        return Unit.INSTANCE;
    }
}
