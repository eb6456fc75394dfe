/*
 * Suspend block that calls a two-argument callback with a pay-channel list result and a channel
 * string, then completes with Unit. It follows the same create, invoke and invokeSuspend pattern
 * as the other lambdas here. invoke builds a copy tied to the given continuation and runs it, and
 * invokeSuspend has no suspension point. All three captured values are final and are set once in
 * the constructor.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.PayChannelList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$getPayChanel$1$1$1$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class PayChannelLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function2<DataResult<PayChannelList>, String, kotlin.Unit> callback;
    public final String channel;
    public final DataResult<PayChannelList> result;

    public PayChannelLambda(kotlin.jvm.functions.Function2<? super DataResult<PayChannelList>, ? super String, kotlin.Unit> paramFunction2, DataResult<PayChannelList> paramDataResult, String paramString, kotlin.coroutines.Continuation<? super PayChannelLambda> paramContinuation) {
        // Arity 2 stands for the scope argument and the continuation.
        super(2, (kotlin.coroutines.Continuation) paramContinuation);
        kotlin.jvm.functions.Function2<? super DataResult<PayChannelList>, ? super String, kotlin.Unit> callback = paramFunction2;
        // The cast narrows the wildcard Function2 type so invoke can be called with the exact
        // argument types. The object itself is unchanged.
        this.callback = (kotlin.jvm.functions.Function2<DataResult<PayChannelList>, String, kotlin.Unit>) (kotlin.jvm.functions.Function2) callback;
        DataResult<PayChannelList> result = paramDataResult;
        this.result = result;
        String channel = paramString;
        this.channel = channel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object paramObject, kotlin.coroutines.Continuation<?> paramContinuation) {
        kotlin.jvm.functions.Function2<DataResult<PayChannelList>, String, kotlin.Unit> callback = this.callback;
        DataResult<PayChannelList> result = this.result;
        String channel = this.channel;
        // Arguments must follow the constructor order: callback, result, channel, then
        // continuation.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PayChannelLambda(callback, result, channel, (kotlin.coroutines.Continuation) paramContinuation);
    }

    @Override
    public final Object invoke(Object paramScope, Object paramContinuation) {
        return ((PayChannelLambda) (Object) create(paramScope, (kotlin.coroutines.Continuation) paramContinuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown, so the callback runs only on a normal start.
        kotlin.ResultKt.throwOnFailure(paramObject);
        kotlin.jvm.functions.Function2<DataResult<PayChannelList>, String, kotlin.Unit> callback = this.callback;
        DataResult<PayChannelList> result = this.result;
        String channel = this.channel;
        // The result comes first and the channel second; a null channel is passed through as is.
        callback.invoke(result, channel);
        return kotlin.Unit.INSTANCE;
    }
}
