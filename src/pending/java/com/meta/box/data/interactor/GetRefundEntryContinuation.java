/*
 * Continuation for the suspending getRefundEntry of AutoRefundInteractor. It keeps the interactor
 * and the resume point. On resumption it stores the value in result and re-enters getRefundEntry
 * through its static access method with this object.
 */
package com.meta.box.data.interactor;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.AutoRefundInteractor", f = "AutoRefundInteractor.kt", l = {61, 61}, m = "getRefundEntry")
public final class GetRefundEntryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AutoRefundInteractor interactor2;
    public int label;
    public Object result;
    public final AutoRefundInteractor interactor;

    public GetRefundEntryContinuation(AutoRefundInteractor paramAutoRefundInteractor, kotlin.coroutines.Continuation<? super GetRefundEntryContinuation> paramContinuation) {
        super((kotlin.coroutines.Continuation) paramContinuation);
        this.interactor = paramAutoRefundInteractor;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        result = paramObject;
        // the high bit marks this call as a resumption
        label |= 0x80000000;
        // The access method takes the interactor as its first argument and this continuation as
        // the last.
        return AutoRefundInteractor.access$getRefundEntry(interactor, this);
    }
}
