/*
 * Keeps the state of SolreRixInteractor.processTopThreeGame while it is suspended: the resume
 * value, the label and the saved interactor. Each resumption re-enters processTopThreeGame with
 * this object.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.SolreRixInteractor", f = "SolreRixInteractor.kt", l = {107, 107}, m = "processTopThreeGame")
public final class ProcessTopThreeGameContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public SolreRixInteractor savedInteractor;

    public final SolreRixInteractor owner;

    public ProcessTopThreeGameContinuation(SolreRixInteractor solreRixInteractor, Continuation<? super ProcessTopThreeGameContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = solreRixInteractor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the call as a resumption, and the low bits keep the state to continue
        // from.
        this.label |= Integer.MIN_VALUE;
        return SolreRixInteractor.processTopThreeGame(this.owner, null, this);
    }
}
