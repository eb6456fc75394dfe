/*
 * For each DataResult emitted by a flow, switches to the main dispatcher and hands the value to
 * the stored callback through a ReceiveCouponCallbackInvoker.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.ReceivedCouponResult;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReceiveCouponFlowCollector<T> implements FlowCollector {
    public final Function1<DataResult<ReceivedCouponResult>, Unit> callback;

    public ReceiveCouponFlowCollector(Function1<? super DataResult<ReceivedCouponResult>, Unit> cb) {
        this.callback = (Function1<DataResult<ReceivedCouponResult>, Unit>) (Function1) cb;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // The element must be a DataResult; anything else fails this cast.
        DataResult it = (DataResult) o;
        Object objWithContext = BuildersKt.withContext(Dispatchers.getMain(),
                new ReceiveCouponCallbackInvoker(it, null, this.callback), continuation);
        // COROUTINE_SUSPENDED is passed up so emit suspends too; a finished withContext yields
        // Unit.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }

}
