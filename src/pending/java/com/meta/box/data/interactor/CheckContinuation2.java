/*
 * Keeps the state of SpaceManagementInteractor.check across its suspension points, including the
 * label, a spare slot, the request body and the saved interactor. Each resumption records the
 * incoming value and calls check again with this object.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.SpaceManagementBody;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.SpaceManagementInteractor", f = "SpaceManagementInteractor.kt", l = {86, 92, 109, 115}, m = "check")
public final class CheckContinuation2 extends ContinuationImpl {

    public int label;

    public Object slot;

    public Object result;

    public SpaceManagementBody body;

    public SpaceManagementInteractor savedInteractor;

    public final SpaceManagementInteractor owner;

    public CheckContinuation2(SpaceManagementInteractor spaceManagementInteractor, Continuation<? super CheckContinuation2> continuation) {
        super((Continuation) continuation);
        this.owner = spaceManagementInteractor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags the call as a resume, while the low bits still select the state to
        // continue from.
        this.label |= Integer.MIN_VALUE;
        return SpaceManagementInteractor.check(this.owner, null, this);
    }
}
