/*
 * Holds the local state of the suspending downloadUpdateByPatch in GameDownloaderInteractor across
 * its suspension points. When awaited work completes, invokeSuspend stores the outcome in
 * objInput, flags label and calls downloadUpdateByPatch again with this object. On that call the
 * function reads its saved fields rather than the placeholder arguments.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.game.CalriVioInfo;

import java.io.File;
import java.io.Serializable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.GameDownloaderInteractor", f = "GameDownloaderInteractor.kt", l = {965, 978, 998, 1005, 1046, 1091}, m = "downloadUpdateByPatch")
public final class DownloadUpdateByPatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GameDownloaderInteractor L$0;
    public Serializable L$2;
    public File L$3;
    public Serializable L$4;
    public long J$0;
    public long J$1;
    public long J$2;
    public float F$0;
    public int I$0;
    public Object objInput;
    // The low bits hold the suspension point where downloadUpdateByPatch stopped; the function
    // uses them to pick where to continue.
    public int label;

    public Object patchedFile;
    public Object sourceFile;

    public CalriVioInfo info;
    public Object targetSource;
    public Object patchSource;
    public String tag;
    public Object patchFile;
    public String md5;

    public kotlin.jvm.functions.Function0 lamda;
    public kotlin.jvm.functions.Function1 lamda2;
    public kotlin.jvm.functions.Function2 lamda3;

    public final GameDownloaderInteractor this$0;

    public DownloadUpdateByPatchContinuation(GameDownloaderInteractor paramgameDownloaderInteractor, kotlin.coroutines.Continuation<? super DownloadUpdateByPatchContinuation> paramContinuation) {
        super((kotlin.coroutines.Continuation) paramContinuation);
        this.this$0 = paramgameDownloaderInteractor;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        objInput = paramObject;
        // the high bit marks this call as a resumption
        label |= 0x80000000;
        // Every argument except the continuation is a null, zero or 0F placeholder. On resumption,
        // the values come from the fields of this object passed last.
        return GameDownloaderInteractor.access$downloadUpdateByPatch(this.this$0,
                null, null, null, null,
                null, null, null, null,
                0L, 0, null, null, 0F,
                null, this);
    }
}
