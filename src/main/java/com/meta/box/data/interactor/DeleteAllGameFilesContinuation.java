/*
 * Holds the locals of GameDownloaderInteractor.deleteAllGameFile between suspensions and, when
 * resumed, saves the resume value and calls that method again with itself as the continuation.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.GameDownloaderInteractor", f = "GameDownloaderInteractor.kt", l = {1836, 1839, 1840, 1843, 1846, 1855, 1860, 1861, 1868}, m = "deleteAllGameFile")
public final class DeleteAllGameFilesContinuation extends ContinuationImpl {
    public int index;
    public long timestamp;
    public Object list;
    public int state;
    public String packageName;
    public Object value;
    public final GameDownloaderInteractor owner;

    public DeleteAllGameFilesContinuation(GameDownloaderInteractor gameDownloaderInteractor, Continuation<? super DeleteAllGameFilesContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = gameDownloaderInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value is kept in list, whatever the name suggests.
        this.list = result;
        // OR with Integer.MIN_VALUE sets only bit 31, so a label of 3 becomes -2147483645 and its
        // low bits still read 3.
        this.state |= Integer.MIN_VALUE;
        // The other arguments are 0, 0L and null; the saved fields travel in this object.
        return this.owner.deleteAllGameFile(0, 0L, null, this);
    }
}
