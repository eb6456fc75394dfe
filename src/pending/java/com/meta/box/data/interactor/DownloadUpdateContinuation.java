/*
 * Holds the saved locals of the suspending downloadUpdate in GameDownloaderInteractor so it can
 * continue after its suspension. invokeSuspend records the resumption value in result, flags label
 * and re-enters downloadUpdate with this continuation, which then continues from its stored
 * fields.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.analytics.resid.ResIdBean;

import java.io.File;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.GameDownloaderInteractor", f = "GameDownloaderInteractor.kt", l = {805}, m = "downloadUpdate")
public final class DownloadUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GameDownloaderInteractor L$0;
    public MetaAppInfoEntity L$1;
    public ResIdBean L$2;
    public String L$3;
    public kotlin.jvm.functions.Function0 L$4;
    public kotlin.jvm.functions.Function0 L$5;
    public kotlin.jvm.functions.Function3 L$6;
    public kotlin.jvm.functions.Function2 L$7;
    public kotlin.jvm.functions.Function1 L$8;
    public kotlin.jvm.functions.Function2 L$9;
    public kotlin.jvm.functions.Function1 L$10;
    public kotlin.jvm.functions.Function2 L$11;
    public File L$12;
    public float F$0;
    public long J$0;
    public long J$1;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    // Apart from the high flag bit, label holds the resume point that downloadUpdate stored before
    // suspending.
    public int label;

    // Set to the resumption value, which may be a failed Result, before downloadUpdate is
    // re-entered to read it.
    public Object result;
    public final GameDownloaderInteractor this$0;

    public DownloadUpdateContinuation(GameDownloaderInteractor paramgameDownloaderInteractor, kotlin.coroutines.Continuation<? super DownloadUpdateContinuation> paramContinuation) {
        super((kotlin.coroutines.Continuation) paramContinuation);
        this.this$0 = paramgameDownloaderInteractor;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        result = paramObject;
        // the high bit marks this call as a resumption
        label = (label | 0x80000000);
        List<String> list = GameDownloaderInteractor.STRING_LIST;
        // The zeros, false values and nulls are placeholders. On re-entry, only the continuation
        // passed last carries state.
        return this.this$0.downloadUpdate(
                0F, null, null, null, 0L, 0,
                false, 0L, 0, null, null, null,
                null, null, null, null, null, this);
    }
}
