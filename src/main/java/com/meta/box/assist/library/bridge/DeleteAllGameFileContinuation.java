/*
 * Holds the suspended state of BridgeAssist.deleteAllGameFile. When the awaited work finishes,
 * invokeSuspend stores the outcome and calls that method again with this object, so the method
 * continues from where it stopped.
 */
package com.meta.box.assist.library.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.assist.library.bridge.BridgeAssist", f = "BridgeAssist.kt", l = {406}, m = "deleteAllGameFile")
public final class DeleteAllGameFileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BridgeAssist this$0;

    public DeleteAllGameFileContinuation(BridgeAssist bridgeAssist, Continuation<? super DeleteAllGameFileContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = bridgeAssist;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to mark this as a resumed frame. With label 1 the value
        // becomes -2147483647, and clearing the bit gives 1 back.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteAllGameFile(0L, null, this);
    }
}
