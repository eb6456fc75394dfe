/*
 * Keeps the state of ImInteractor.getAllConversationList while it is suspended: the resume value,
 * the label and the saved interactor. Each resumption calls back into the function with this
 * object.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.ImInteractor", f = "ImInteractor.kt", l = 390, m = "getAllConversationList")
public final class GetAllConversationListContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImInteractor savedInteractor;

    public final ImInteractor owner;

    public GetAllConversationListContinuation(ImInteractor imInteractor, Continuation<? super GetAllConversationListContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = imInteractor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the re-entry as a resumption and leaves the state number in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return ImInteractor.getAllConversationList(this.owner, this);
    }
}
