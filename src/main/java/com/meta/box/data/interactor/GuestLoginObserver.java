package com.meta.box.data.interactor;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;

/**
 * Each observed value must be a String or null.
 */
public final class GuestLoginObserver implements Observer {

    public final AccountInteractor owner;

    public final Function2 callback;

    public final boolean isGuest;

    public GuestLoginObserver(boolean isGuest, AccountInteractor accountInteractor, Function2 function2) {
        this.isGuest = isGuest;
        this.owner = accountInteractor;
        this.callback = function2;
    }

    @Override
    public void onChanged(Object t) {
        String value = (String) t;
        vw.e1 scope = vw.e1.a;
        // For non-guests, step one starts on every change, whatever the value.
        if (!this.isGuest) {
            vw.f_2.b(scope, null, 0, new LoginParamsCheckStepOne(this.callback, null), 3);
        }
        boolean z = true;
        if (value == null || tw.l_2.t(value)) {
            z = false;
        }
        // A null value, or one for which tw.l_2.t returns true, clears user info and keeps
        // observing. Otherwise the stored observer is removed and dropped, ending further updates.
        if (!z) {
            this.owner.updateUserInfoLiveData.postValue(null);
        } else {
            boolean z2 = this.isGuest;
            Function2 function2 = this.callback;
            if (z2) {
                vw.f_2.b(scope, null, 0, new LoginParamsCheckStepTwo(function2, null), 3);
            }
            Observer<String> observer = this.owner.loginStateObserver;
            if (observer != null) {
                this.owner.deviceInteractor.smidLiveData.removeObserver(observer);
            }
            this.owner.loginStateObserver = null;
        }
        oy.a_2.a.a("post_guest_login smid : %s", value);
    }
}
