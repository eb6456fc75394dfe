/*
 * Continuation for queryAdFreeCouponNum of UserPrivilegeInteractor, holding the interactor, the
 * resume label and the last resumption value. invokeSuspend stores that value and calls the
 * function again through its static access method, passing this object so it continues where it
 * stopped.
 */
package com.meta.box.data.interactor;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.UserPrivilegeInteractor", f = "UserPrivilegeInteractor.kt", l = {340, 340}, m = "queryAdFreeCouponNum")
public final class QueryAdFreeCouponNumContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserPrivilegeInteractor interactor2;
    public int label;
    public Object result;
    public final UserPrivilegeInteractor interactor;

    public QueryAdFreeCouponNumContinuation(UserPrivilegeInteractor paramUserPrivilegeInterator, kotlin.coroutines.Continuation<? super QueryAdFreeCouponNumContinuation> paramContinuation) {
        super((kotlin.coroutines.Continuation)paramContinuation);
        this.interactor = paramUserPrivilegeInterator;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        result = paramObject;
        // the high bit marks this call as a resumption
        label |= 0x80000000;
        // The result field must be set before this call, since the resumed function reads the
        // awaited value from it.
        return UserPrivilegeInteractor.access$queryAdFreeCouponNum(interactor, this);
    }

}
