/*
 * Hands a Boolean DataResult to a callback as a one-step coroutine body: invoke makes a copy
 * through create and runs its invokeSuspend, which calls the callback and returns Unit.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$rechargeLoop$2$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class RechargeLoopCallbackInvoker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<DataResult<Boolean>, Unit> callback;
    public final DataResult<Boolean> result;

    // Arity 2 matches invoke's scope and continuation parameters.
    public RechargeLoopCallbackInvoker(DataResult res, Continuation completion, Function1 cb) {
        super(2, completion);
        this.callback = cb;
        this.result = res;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Function1<DataResult<Boolean>, Unit> function1 = this.callback;
        // The scope passed as obj is dropped; the copy shares the callback and result.
        return (Continuation<Unit>) (Continuation) new RechargeLoopCallbackInvoker(this.result, completion, function1);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RechargeLoopCallbackInvoker) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any callback runs.
        ResultKt.throwOnFailure(obj);
        // Unlike the coupon invokers there is no null check, so callback must not be null or this
        // throws NullPointerException.
        this.callback.invoke(this.result);
        return Unit.INSTANCE;
    }

}
