/*
 * Keeps a saved object, a saved string, the latest result and a label while
 * GameDownloaderInteractor.copyAppDataToAssist is suspended, so the static method can continue
 * from them.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.GameDownloaderInteractor", f = "GameDownloaderInteractor.kt", l = {1717, 1720, 1722, 1726}, m = "copyAppDataToAssist")
public final class CopyAppDataToAssistContinuation extends ContinuationImpl {
    public Object savedObject;
    public String savedString;
    public Object result;
    public final GameDownloaderInteractor this$0;
    public int label;

    public CopyAppDataToAssistContinuation(GameDownloaderInteractor gameDownloaderInteractor, Continuation<? super CopyAppDataToAssistContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = gameDownloaderInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets the top bit only, so 1 becomes 0x80000001 and the low
        // bits survive.
        this.label |= Integer.MIN_VALUE;
        // Resumes the static copyAppDataToAssist with the owning interactor, a null argument and
        // this continuation.
        return GameDownloaderInteractor.copyAppDataToAssist(this.this$0, null, this);
    }
}
