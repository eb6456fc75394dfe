/*
 * Suspend block that gives one gift-coin DataResult to a callback; GiveLeCoinCollector builds it
 * and runs it on the main dispatcher. The coroutine machinery calls invoke, which uses create to
 * build a fresh copy bound to the new continuation and then runs invokeSuspend on that copy.
 * invokeSuspend has no suspension point, so it finishes in one call.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.GiveLeCoinInfo;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$getGiveLeCoinNumber$2$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class GiveLeCoinNumberLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1<DataResult<GiveLeCoinInfo>, kotlin.Unit> callback;
    public final DataResult<GiveLeCoinInfo> result;

    public GiveLeCoinNumberLambda(DataResult paramDataResult, kotlin.coroutines.Continuation paramContinuation, kotlin.jvm.functions.Function1 paramFunction1) {
        // The 2 is the arity: a scope argument plus the continuation, matching Function2.
        super(2, paramContinuation);
        callback = paramFunction1;
        result = paramDataResult;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object paramObject, kotlin.coroutines.Continuation<?> paramContinuation) {
        // Each run needs its own continuation, while the callback and the result are copied
        // unchanged into the new instance.
        kotlin.jvm.functions.Function1<DataResult<GiveLeCoinInfo>, kotlin.Unit> _callback = callback;
        DataResult<GiveLeCoinInfo> _result = result;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new GiveLeCoinNumberLambda(_result, paramContinuation, _callback);
    }

    @Override
    public final Object invoke(Object paramScope, Object paramContinuation) {
        return ((GiveLeCoinNumberLambda) (Object) create(paramScope, (kotlin.coroutines.Continuation) paramContinuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        kotlin.coroutines.intrinsics.CoroutineSingletons result = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before the callback is reached.
        kotlin.ResultKt.throwOnFailure(paramObject);
        kotlin.jvm.functions.Function1<DataResult<GiveLeCoinInfo>, kotlin.Unit> callback = this.callback;
        // With a null callback, nothing is delivered and the block still completes with Unit.
        if (callback != null) {
            DataResult<GiveLeCoinInfo> _result = this.result;
            callback.invoke(_result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
