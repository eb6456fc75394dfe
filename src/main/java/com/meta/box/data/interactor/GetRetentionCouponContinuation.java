/*
 * Holds the state that lets PayInteractor.getRetentionCoupon resume after it suspends: the saved
 * callback, the latest result and a label.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor", f = "PayInteractor.kt", l = {225, 225}, m = "getRetentionCoupon")
public final class GetRetentionCouponContinuation extends ContinuationImpl {
    public Function1 callback;
    public Object result;
    public final PayInteractor this$0;
    public int label;

    public GetRetentionCouponContinuation(PayInteractor interactor, Continuation<? super GetRetentionCouponContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = interactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a label
        // of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Re-enters getRetentionCoupon with null and zero arguments and this object as the
        // continuation, and returns what it returns unchanged.
        return this.this$0.getRetentionCoupon(null, 0L, null, this);
    }
}
