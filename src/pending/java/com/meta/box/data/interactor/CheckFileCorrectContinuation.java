/*
 * Keeps the file path, the latest result and a label while UpdateAppInteractor.checkFileCorrect is
 * suspended.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UpdateAppInteractor", f = "UpdateAppInteractor.kt", l = {351}, m = "checkFileCorrect")
public final class CheckFileCorrectContinuation extends ContinuationImpl {
    public String filePath;
    public Object result;
    public final UpdateAppInteractor this$0;
    public int label;

    public CheckFileCorrectContinuation(UpdateAppInteractor updateAppInteractor, Continuation<? super CheckFileCorrectContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = updateAppInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; for example, a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Calls the static checkFileCorrect with the owning interactor, two nulls and this
        // continuation, and returns its result unchanged.
        return UpdateAppInteractor.checkFileCorrect(this.this$0, null, null, this);
    }
}
