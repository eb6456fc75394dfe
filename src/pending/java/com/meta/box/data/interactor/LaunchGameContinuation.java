/*
 * Lets launchGame of UniGameStatusInteractor continue after it suspends. It keeps the context, the
 * resume label and the resumption value, and invokeSuspend re-enters launchGame with placeholder
 * arguments and this object.
 */
package com.meta.box.data.interactor;

import android.content.Context;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.UniGameStatusInteractor", f = "UniGameStatusInteractor.kt", l = {1430}, m = "launchGame")
public final class LaunchGameContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public int label;
    public Object result;
    public final UniGameStatusInteractor interactor;

    public LaunchGameContinuation(UniGameStatusInteractor paramuniGameStatusInteractor, kotlin.coroutines.Continuation<? super LaunchGameContinuation> paramContinuation) {
        super((kotlin.coroutines.Continuation) paramContinuation);
        this.interactor = paramuniGameStatusInteractor;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        result = paramObject;
        // the high bit marks this call as a resumption
        label |= 0x80000000;
        // The null and false arguments are placeholders. The resumed call takes its state, such as
        // the saved context, from this continuation.
        return this.interactor.launchGame(null, null, false, null, null, false, null, this);
    }
}
