/*
 * Holds the saved callback, the latest result and a label so that PayInteractor.getUserBalance can
 * resume after it suspends.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor", f = "PayInteractor.kt", l = {203, 203}, m = "getUserBalance")
public final class GetUserBalanceContinuation extends ContinuationImpl {
    public Function1 callback;
    public Object result;
    public final PayInteractor this$0;
    public int label;

    public GetUserBalanceContinuation(PayInteractor interactor, Continuation<? super GetUserBalanceContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = interactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit only, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Re-enters getUserBalance with a null argument and this continuation, and returns its
        // value as it is.
        return this.this$0.getUserBalance(null, this);
    }
}
