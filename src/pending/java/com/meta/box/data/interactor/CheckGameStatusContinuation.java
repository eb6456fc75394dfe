/*
 * Keeps the locals of UniGameStatusInteractor.checkGameStatus between suspensions and re-enters
 * that method with itself as the continuation when resumed.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UniGameStatusInteractor", f = "UniGameStatusInteractor.kt", l = {1201, 1203, 1204, 1206, 1208}, m = "checkGameStatus")
public final class CheckGameStatusContinuation extends ContinuationImpl {
    public UniGameStatusInteractor repository;
    public Object value;
    // step is the label that gets the flag bit, while state, not value, receives the resume value.
    public int step;
    public long timestamp;
    public Object state;
    public boolean forceRefresh;
    public final UniGameStatusInteractor owner;

    public CheckGameStatusContinuation(UniGameStatusInteractor uniGameStatusInteractor, Continuation<? super CheckGameStatusContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = uniGameStatusInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // Sets bit 31 of step, so a step of 2 becomes -2147483646 and its low bits still read 2.
        this.step |= Integer.MIN_VALUE;
        // The other arguments are 0L, null and false; the saved fields travel in this object.
        return this.owner.checkGameStatus(0L, null, this, false);
    }
}
