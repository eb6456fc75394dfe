/*
 * Holds the suspended state of BridgeAssist.safeCall and keeps its tag and block across
 * suspensions. The block field is of type Function2, the same shape as the action lambdas in this
 * package. invokeSuspend stores the outcome and calls safeCall again with this object so it can
 * continue.
 */
package com.meta.box.assist.library.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.assist.library.bridge.BridgeAssist", f = "BridgeAssist.kt", l = {100, 101}, m = "safeCall")
public final class SafeCallContinuation<T> extends ContinuationImpl {
    public Function2 block;
    public Object result;
    public String tag;
    public int label;
    public final BridgeAssist this$0;

    public SafeCallContinuation(BridgeAssist bridgeAssist, Continuation<? super SafeCallContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = bridgeAssist;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume; label 2 reads as -2147483646 until the bit is
        // cleared and 2 comes back.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.safeCall((String) null, (Function2) null, this);
    }
}
