/*
 * Carries the resume state for a suspending call on MetaConfigInteractor: the latest result and a
 * label.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.QrCodeInteractor", f = "QrCodeInteractor.kt", l = {42}, m = "resolveQRCode")
public final class ResolveQrCodeContinuation extends ContinuationImpl {
    public Object result;
    public final MetaConfigInteractor this$0;
    public int label;

    public ResolveQrCodeContinuation(MetaConfigInteractor qrCodeInteractor, Continuation<? super ResolveQrCodeContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = qrCodeInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves the lower bits untouched, so 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchConfigValue with a null argument and this continuation, and returns its
        // result as it is.
        return this.this$0.fetchConfigValue(null, this);
    }
}
