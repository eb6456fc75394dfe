/*
 * Holds the suspended state of UserPrivilegeInteractor.getUserMemberInfos, with slots for a
 * force-refresh flag, a user id and an interactor reference, and calls that method again on
 * resume.
 */
package com.meta.box.data.interactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UserPrivilegeInteractor", f = "UserPrivilegeInteractor.kt", l = {357, 357}, m = "getUserMemberInfos")
public final class UserMemberInfosContinuation extends ContinuationImpl {
    public boolean forceRefresh;
    public UserPrivilegeInteractor interactorRef;
    public int label;
    public Object result;
    public final UserPrivilegeInteractor interactor;
    public Integer userId;

    public UserMemberInfosContinuation(UserPrivilegeInteractor owner, Continuation<? super UserMemberInfosContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor = owner;
    }

    @Override
    public final Object invokeSuspend(Object activeResult) {
        this.result = activeResult;
        // Sets only the sign bit; label 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        // Null and false go in for the value arguments, with this as the continuation.
        return this.interactor.getUserMemberInfos(null, false, this);
    }

}
