/*
 * Continuation for resumeOrLaunch of UniGameStatusInteractor, which can suspend at several points.
 * Its fields hold values that must survive a suspension. invokeSuspend saves the resumption value
 * in state, flags label and re-enters resumeOrLaunch with three null placeholders and this object.
 */
package com.meta.box.data.interactor;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.UniGameStatusInteractor", f = "UniGameStatusInteractor.kt", l = {1873, 1875, 1885, 1891}, m = "resumeOrLaunch")
public final class ResumeOrLaunchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String str;
    public int label;
    public Object obj;
    public Long l;
    public Object state;
    public final UniGameStatusInteractor interactor;

    public ResumeOrLaunchContinuation(UniGameStatusInteractor paramuniGameStatusInteractor, kotlin.coroutines.Continuation<? super ResumeOrLaunchContinuation> paramContinuation) {
        super((kotlin.coroutines.Continuation) paramContinuation);
        this.interactor = paramuniGameStatusInteractor;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        state = paramObject;
        // the high bit marks this call as a resumption
        label |= 0x80000000;
        // resumeOrLaunch gets its next step from label and its saved values from these fields, not
        // from the null arguments.
        return this.interactor.resumeOrLaunch(null, null, null, this);
    }
}
