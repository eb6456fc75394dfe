/*
 * Holds the suspended state of BridgeAssist.installUpdate, keeping the game id, package name, url
 * and callback across the suspension. When it is resumed, invokeSuspend stores the outcome and
 * calls the method again with this object.
 */
package com.meta.box.assist.library.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.box.assist.library.bridge.BridgeAssist", f = "BridgeAssist.kt", l = {374}, m = "installUpdate")
public final class InstallUpdateContinuation extends ContinuationImpl {
    public Function1 callback;
    public long gameId;
    public Object result;
    public int label;
    public String packageName;
    public final BridgeAssist this$0;
    public String url;

    public InstallUpdateContinuation(BridgeAssist bridgeAssist, Continuation<? super InstallUpdateContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = bridgeAssist;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumed frame; for example, label 1 reads as
        // -2147483647 until the bit is cleared.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.installUpdate(0L, null, null, null, this);
    }
}
