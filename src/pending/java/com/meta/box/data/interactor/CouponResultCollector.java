/*
 * Collects DataResult<CouponInfo> values and hands each one to a callback on the main dispatcher,
 * by running ReceiveCouponContinuation through withContext. The collector suspends until the
 * callback has run.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.CouponInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import retention.ClaimCouponResultHandler;

public final class CouponResultCollector<T> implements FlowCollector {

    public final Function1<DataResult<CouponInfo>, Unit> callback;

    public CouponResultCollector(ClaimCouponResultHandler handler) {
        // The handler is stored through an unchecked cast to a Function1 over coupon results.
        this.callback = (Function1<DataResult<CouponInfo>, Unit>) (Function1) handler;
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        DataResult dataResult = (DataResult) t;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        Object withContext = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), new ReceiveCouponContinuation(dataResult, null, this.callback), continuation);
        // Passes the suspension marker up if withContext suspended; otherwise it returns Unit.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }
}
