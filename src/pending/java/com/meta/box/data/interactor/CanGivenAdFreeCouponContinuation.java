/*
 * Holds the suspended state of UserPrivilegeInteractor.canGivenAdFreeCoupon between suspension
 * points: the resume value, the label, and the saved interactor and event. On resumption,
 * invokeSuspend stores the value and re-enters canGivenAdFreeCoupon with this object.
 */
package com.meta.box.data.interactor;

import ad.events.GivenAdFreeCouponReportEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UserPrivilegeInteractor", f = "UserPrivilegeInteractor.kt", l = {298, 298}, m = "canGivenAdFreeCoupon")
public final class CanGivenAdFreeCouponContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public UserPrivilegeInteractor savedInteractor;

    public GivenAdFreeCouponReportEvent event;

    public final UserPrivilegeInteractor owner;

    public CanGivenAdFreeCouponContinuation(UserPrivilegeInteractor userPrivilegeInteractor, Continuation<? super CanGivenAdFreeCouponContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = userPrivilegeInteractor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label to mark a resumption for the re-entered function, leaving the
        // lower bits as the state number.
        this.label |= Integer.MIN_VALUE;
        return UserPrivilegeInteractor.canGivenAdFreeCoupon(this.owner, null, this);
    }
}
