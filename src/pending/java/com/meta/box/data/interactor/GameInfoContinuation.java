/*
 * Stores the suspended state of PayInteractor.getGameInfo and re-enters that method on resume,
 * passing itself as the continuation.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor", f = "PayInteractor.kt", l = {271}, m = "getGameInfo")
public final class GameInfoContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PayInteractor payInteractor;

    public GameInfoContinuation(PayInteractor pay, Continuation<? super GameInfoContinuation> continuation) {
        super((Continuation) continuation);
        this.payInteractor = pay;
    }

    @Override
    public final Object invokeSuspend(Object activeResult) {
        // Stores the resume value, then flags label's sign bit; a label of 0 becomes
        // Integer.MIN_VALUE.
        this.result = activeResult;
        this.label |= Integer.MIN_VALUE;
        // Null goes in for the value argument.
        return this.payInteractor.getGameInfo(null, this);
    }

}
