/*
 * Receives each DataResult of gift-coin info from a flow and hands it to the stored callback on
 * the main dispatcher, by running a GiveLeCoinNumberLambda inside withContext.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.GiveLeCoinInfo;

public final class GiveLeCoinCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final kotlin.jvm.functions.Function1<DataResult<GiveLeCoinInfo>, kotlin.Unit> callback;

    public GiveLeCoinCollector(kotlin.jvm.functions.Function1<? super DataResult<GiveLeCoinInfo>, kotlin.Unit> paramFunction1) {
        kotlin.jvm.functions.Function1<DataResult<GiveLeCoinInfo>, kotlin.Unit> _callback = (kotlin.jvm.functions.Function1<DataResult<GiveLeCoinInfo>, kotlin.Unit>) (kotlin.jvm.functions.Function1) paramFunction1;
        callback = _callback;
    }

    @Override
    public final Object emit(Object paramObject, kotlin.coroutines.Continuation paramContinuation) {
        DataResult result = (DataResult) paramObject;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();

        // withContext suspends emit until the callback has run on the main thread, so the next
        // emission is delivered only after this one.
        Object object = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), new GiveLeCoinNumberLambda(result, null, callback), paramContinuation);
        // If withContext suspended, the COROUTINE_SUSPENDED marker is passed up so the caller
        // suspends too. Any finished value is replaced by Unit.
        if (object != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            object = kotlin.Unit.INSTANCE;
        }
        return object;
    }
}
