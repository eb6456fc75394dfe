/*
 * A coroutine continuation for GameSplashDownloadInit's suspend function downloadFile. Between
 * suspensions it keeps that function's URL, target file and a no-argument callback. label records
 * where to resume and result holds the resumed value.
 */
package com.meta.box.app.initialize;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.io.File;

@DebugMetadata(c = "com.meta.box.app.initialize.GameSplashDownloadInit", f = "GameSplashDownloadInit.kt", l = {48}, m = "downloadFile")
public final class GameSplashDownloadContinuation extends ContinuationImpl {
    public kotlin.jvm.functions.Function0 callback;
    public File file;
    public int label;
    public final GameSplashDownloadInit owner;
    public Object result;
    public String url;

    // ContinuationImpl keeps the caller's continuation and resumes it once downloadFile completes.
    public GameSplashDownloadContinuation(GameSplashDownloadInit owner2, Continuation<? super GameSplashDownloadContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The resumed value is stored first, so downloadFile can read it when re-entered.
        this.result = $result;
        // Marks this continuation as resumed so the suspend function reuses it.
        this.label |= Integer.MIN_VALUE;
        // This continuation is passed last and null is passed for the five other arguments. The
        // URL, file and callback come from the fields.
        return GameSplashDownloadInit.downloadFile(this.owner, null, null, null, null, null, this);
    }
}
