/*
 * Holds the suspended state of SpaceManagementInteractor.getMyGames, including timing values, a
 * game list, an iterator and its current item, and re-enters that method when resumed.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

@DebugMetadata(c = "com.meta.box.data.interactor.SpaceManagementInteractor", f = "SpaceManagementInteractor.kt", l = {163, 172, 175, 176, 180}, m = "getMyGames")
public final class MyGamesContinuation extends ContinuationImpl {
    public long checkTime;
    public long elapsedTime;
    public long lastTime;
    public int label;
    public Object result;
    public long startTime;
    public ArrayList games;
    public Iterator iterator;
    public Object item;
    public SpaceManagementInteractor interactor;
    public Serializable key;
    public final SpaceManagementInteractor owner;

    // Only owner is set here; the other fields start at zero or null and are not written in this
    // class.
    public MyGamesContinuation(SpaceManagementInteractor spaceManagementInteractor, Continuation<? super MyGamesContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = spaceManagementInteractor;
    }

    @Override
    public final Object invokeSuspend(Object activeResult) {
        this.result = activeResult;
        // Sets the sign bit and keeps the rest; label 4 becomes Integer.MIN_VALUE + 4.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getMyGames(this);
    }

}
