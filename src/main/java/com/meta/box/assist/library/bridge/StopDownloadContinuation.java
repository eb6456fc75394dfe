/*
 * Holds the suspended state of BridgeAssist.stopDownload. When the awaited work completes,
 * invokeSuspend stores the outcome and calls that method again with this object, so it continues
 * after the suspension.
 */
package com.meta.box.assist.library.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.assist.library.bridge.BridgeAssist", f = "BridgeAssist.kt", l = {305}, m = "stopDownload")
public final class StopDownloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BridgeAssist this$0;

    public StopDownloadContinuation(BridgeAssist bridgeAssist, Continuation<? super StopDownloadContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = bridgeAssist;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; label 1 becomes -2147483647, and clearing the bit returns
        // 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopDownload(0L, null, this);
    }
}
