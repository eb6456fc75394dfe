/*
 * Keeps the state of UniGameStatusInteractor.installUpdateInternal across its many suspension
 * points. It saves a UiStateFlow, four general slots and a timestamp so that locals survive each
 * suspension. On resumption it stores the incoming value and re-enters installUpdateInternal with
 * this object.
 */
package com.meta.box.data.interactor;

import app.util6.UiStateFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UniGameStatusInteractor", f = "UniGameStatusInteractor.kt", l = {886, 890, 891, 892, 893, 895, 902, 905, 916, 932, 940, 942, 944, 946, 952, 962, 970, 971}, m = "installUpdateInternal")
public final class InstallUpdateContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public UiStateFlow stateFlow;

    public Object slot1;

    public Object slot2;

    public Object slot3;

    public Object slot4;

    public long savedTime;

    public final UniGameStatusInteractor owner;

    public InstallUpdateContinuation(UniGameStatusInteractor uniGameStatusInteractor, Continuation<? super InstallUpdateContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = uniGameStatusInteractor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit signals a resumption; the low bits pick which of the many states continues.
        this.label |= Integer.MIN_VALUE;
        return UniGameStatusInteractor.installUpdateInternal(this.owner, null, null, null, this);
    }
}
