/*
 * Flow collector that passes each emitted DataResult to the callback on the main dispatcher, by
 * running a RetentionCouponCoroutine inside withContext.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.RetentionCoupon;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class RetentionCouponCollector<T> implements FlowCollector {
    /**
     * Stored as given; the unchecked cast only changes the declared generic type.
     */
    public final Function1<DataResult<RetentionCoupon>, Unit> callback;

    public RetentionCouponCollector(Function1<? super DataResult<RetentionCoupon>, Unit> function1) {
        this.callback = (Function1<DataResult<RetentionCoupon>, Unit>) (Function1) function1;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DataResult result = (DataResult) value;
        kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
        // withContext suspends the collector until the callback has run on Dispatchers.Main.
        Object e = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), new RetentionCouponCoroutine(result, null, this.callback), continuation);
        // Returns the suspension marker when withContext suspended and Unit otherwise, as a
        // suspending emit must.
        return e == CoroutineSingletons.COROUTINE_SUSPENDED ? e : Unit.INSTANCE;
    }
}
