/*
 * Keeps the file, path and offset for GameDownloaderInteractor.check across a suspension, together
 * with the latest result and a label, so the method can continue from the values it saved.
 */
package com.meta.box.data.interactor;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.GameDownloaderInteractor", f = "GameDownloaderInteractor.kt", l = {2069}, m = "check")
public final class CheckContinuation extends ContinuationImpl {
    public File file;
    public String filePath;
    public long offset;
    public Object result;
    public int label;
    public final GameDownloaderInteractor this$0;

    public CheckContinuation(GameDownloaderInteractor gameDownloaderInteractor, Continuation<? super CheckContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = gameDownloaderInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while the lower bits keep their value, so 3 becomes
        // 0x80000003.
        this.label |= Integer.MIN_VALUE;
        GameDownloaderInteractor gameDownloaderInteractor = this.this$0;
        List<String> list = GameDownloaderInteractor.STRING_LIST;
        // Re-enters check with null, null and 0L as arguments and this continuation, and returns
        // whatever check returns.
        return gameDownloaderInteractor.check(null, null, 0L, this);
    }
}
