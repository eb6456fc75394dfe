/*
 * Keeps the suspended state of PayInteractor.receiveCoupon and, when resumed, re-enters that
 * method with itself as the continuation.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor", f = "PayInteractor.kt", l = {241, 241}, m = "receiveCoupon")
public final class ReceiveCouponContinuation2 extends ContinuationImpl {
    public Function1 callback;
    public Object result;
    public int label;
    public final PayInteractor payInteractor;

    public ReceiveCouponContinuation2(PayInteractor pay, Continuation<? super ReceiveCouponContinuation2> continuation) {
        super((Continuation) continuation);
        payInteractor = pay;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the state number in the low
        // bits: label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.payInteractor.receiveCoupon(null, null, null, null, null, this);
    }

}
