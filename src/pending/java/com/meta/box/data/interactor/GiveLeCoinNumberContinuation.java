/*
 * Stores the suspended state of PayInteractor.getGiveLeCoinNumber, including a saved callback, and
 * re-enters that method when resumed.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor", f = "PayInteractor.kt", l = {255, 255}, m = "getGiveLeCoinNumber")
public final class GiveLeCoinNumberContinuation extends ContinuationImpl {
    public Function1 callback;
    public int label;
    public Object result;
    public final PayInteractor payInteractor;

    public GiveLeCoinNumberContinuation(PayInteractor pay, Continuation<? super GiveLeCoinNumberContinuation> continuation) {
        super((Continuation) continuation);
        this.payInteractor = pay;
    }

    @Override
    public final Object invokeSuspend(Object activeResult) {
        this.result = activeResult;
        // The OR touches only the sign bit, so the state number in the low bits is unchanged;
        // label 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        // Null and zero go in for the value arguments, with this as the continuation.
        return this.payInteractor.getGiveLeCoinNumber(null, 0, 0, null, this);
    }

}
