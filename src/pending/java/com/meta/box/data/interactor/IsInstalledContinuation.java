/*
 * Holds the suspended state of UniGameStatusInteractor.isInstalled, with slots for an application
 * context and an app entity, and calls that method again when resumed.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UniGameStatusInteractor", f = "UniGameStatusInteractor.kt", l = {774, 777}, m = "isInstalled")
public final class IsInstalledContinuation extends ContinuationImpl {
    public int label;
    public Object applicationContext;
    public MetaAppInfoEntity appInfo;
    public Object result;
    public final UniGameStatusInteractor interactor;

    public IsInstalledContinuation(UniGameStatusInteractor statusInteractor, Continuation<? super IsInstalledContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor = statusInteractor;
    }

    @Override
    public final Object invokeSuspend(Object activeResult) {
        this.result = activeResult;
        // Flags the sign bit while keeping the state number, e.g. label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        // Both value arguments are null; this object is the continuation.
        return this.interactor.isInstalled(null, null, this);
    }

}
