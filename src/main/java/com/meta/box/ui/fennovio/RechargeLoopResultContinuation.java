/*
 * Coroutine body that delivers a finished recharge-loop result, a DataResult of Boolean, to a
 * callback. The result and the callback are set at construction and passed through unchanged.
 * invoke makes a copy through create and runs invokeSuspend on it at once. The body never
 * suspends: it rethrows a failure given to it, or otherwise makes exactly one callback call and
 * returns Unit.
 */
package com.meta.box.ui.fennovio;

import com.meta.box.data.base.DataResult;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.fennovio.AssistFennoVioViewModel$rechargeLoop$1$1$1", f = "AssistFennoVioViewModel.kt", l = {}, m = "invokeSuspend")
public final class RechargeLoopResultContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function1<DataResult<Boolean>, kotlin.Unit> callback;
    public final DataResult<Boolean> result;

    public RechargeLoopResultContinuation(DataResult dataResult, kotlin.coroutines.Continuation continuation, kotlin.jvm.functions.Function1 function1) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, continuation);
        this.callback = function1;
        this.result = dataResult;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        kotlin.jvm.functions.Function1<DataResult<Boolean>, kotlin.Unit> function1 = this.callback;
        // The copy shares this instance's result and callback, passed in the constructor's result,
        // continuation, callback order.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RechargeLoopResultContinuation(this.result, continuation, function1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RechargeLoopResultContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.callback.invoke(this.result);
        return kotlin.Unit.INSTANCE;
    }
}
