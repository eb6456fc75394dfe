/*
 * Holds the suspended state of BridgeAssist.getGameApkUseSize. After the awaited step completes,
 * invokeSuspend records the outcome and calls that method again with this object, so execution
 * resumes at its saved label.
 */
package com.meta.box.assist.library.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.assist.library.bridge.BridgeAssist", f = "BridgeAssist.kt", l = {436}, m = "getGameApkUseSize")
public final class GetGameApkUseSizeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BridgeAssist this$0;

    public GetGameApkUseSizeContinuation(BridgeAssist bridgeAssist, Continuation<? super GetGameApkUseSizeContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = bridgeAssist;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resume; label 1 reads as -2147483647 until the method
        // clears the bit and gets 1 again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getGameApkUseSize(0L, null, this);
    }
}
