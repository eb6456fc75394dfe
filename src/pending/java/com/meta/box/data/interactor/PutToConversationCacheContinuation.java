/*
 * Keeps the suspended state of FriendInteractor.putToConversationCache, with an iterator and an
 * interactor slot, and resumes it through the static form of that method.
 */
package com.meta.box.data.interactor;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.FriendInteractor", f = "FriendInteractor.kt", l = 118, m = "putToConversationCache")
public final class PutToConversationCacheContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int label;
    public FriendInteractor friendInteractor;
    public Object result;
    public final FriendInteractor interactor;

    public PutToConversationCacheContinuation(FriendInteractor friend, Continuation<? super PutToConversationCacheContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor = friend;
    }

    @Override
    public final Object invokeSuspend(Object activeResult) {
        this.result = activeResult;
        // Only the sign bit is set; label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        // Passes the final interactor field, not the mutable friendInteractor slot, with null for
        // the value argument.
        return FriendInteractor.putToConversationCache(interactor, null, this);
    }

}
