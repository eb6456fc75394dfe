/*
 * Keeps an interactor reference, two saved strings, the latest result and a label while
 * GameDownloaderInteractor.copyAppDataToHost is suspended, so the static method can continue from
 * them.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.GameDownloaderInteractor", f = "GameDownloaderInteractor.kt", l = {1694, 1702, 1710}, m = "copyAppDataToHost")
public final class CopyAppDataToHostContinuation extends ContinuationImpl {
    public GameDownloaderInteractor interactor;
    public String savedString;
    public String otherSavedString;
    public Object result;
    public final GameDownloaderInteractor this$0;
    public int label;

    public CopyAppDataToHostContinuation(GameDownloaderInteractor gameDownloaderInteractor, Continuation<? super CopyAppDataToHostContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = gameDownloaderInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the remaining bits are kept, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Resumes the static copyAppDataToHost with the owning interactor, a null argument and
        // this continuation, and returns its value unchanged.
        return GameDownloaderInteractor.copyAppDataToHost(this.this$0, null, this);
    }
}
