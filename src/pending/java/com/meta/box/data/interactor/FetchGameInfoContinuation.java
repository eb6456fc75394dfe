/*
 * Keeps the interactor and gameId of EditorInteractor.fetchGameInfo across suspensions and, when
 * resumed, saves the resume value and calls fetchGameInfo again with itself as the continuation.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.EditorInteractor", f = "EditorInteractor.kt", l = {95, 99}, m = "fetchGameInfo")
public final class FetchGameInfoContinuation extends ContinuationImpl {
    public EditorInteractor interactor;
    public Long gameId;
    public Object value;
    public int state;
    public final EditorInteractor owner;

    public FetchGameInfoContinuation(EditorInteractor editorInteractor, Continuation<? super FetchGameInfoContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = editorInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR with Integer.MIN_VALUE sets bit 31 and keeps the low bits, so a label of 1 becomes
        // -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchGameInfo(null, this);
    }
}
