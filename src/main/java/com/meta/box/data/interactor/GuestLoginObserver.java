/*
 * Reacts to each new string value from a LiveData. It may launch LoginParamsCheck with the
 * callback, clears user info when the value is blank, and detaches the account's login-state
 * observer when the value is non-blank.
 */
package com.meta.box.data.interactor;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public final class GuestLoginObserver implements Observer<String> {

    /**
     * Account whose updateUserInfoLiveData, loginStateObserver and deviceInteractor status
     * LiveData this observer reads and changes.
     */
    public final AccountInteractor owner;

    public final Function2 callback;

    public final boolean isGuest;

    public GuestLoginObserver(boolean isGuest, AccountInteractor accountInteractor, Function2 callback) {
        this.isGuest = isGuest;
        this.owner = accountInteractor;
        this.callback = callback;
    }

    @Override
    public void onChanged(String value) {
        // A non-guest launches the check on every change, before the value is examined; a guest
        // launches it only for a non-blank value.
        if (!this.isGuest) {
            LoginParamsCheck.launch(this.callback);
        }
        boolean hasValue = true;
        if (value == null || kotlin.text.StringsKt.isBlank(value)) {
            hasValue = false;
        }
        // A null value, or a blank one, clears user info and keeps
        // observing. Otherwise the stored observer is removed and dropped, ending further updates.
        if (!hasValue) {
            this.owner.updateUserInfoLiveData.postValue(null);
        } else {
            if (this.isGuest) {
                LoginParamsCheck.launch(this.callback);
            }
            Observer<String> observer = this.owner.loginStateObserver;
            if (observer != null) {
                this.owner.deviceInteractor.getStatusLiveData().removeObserver(observer);
            }
            this.owner.loginStateObserver = null;
        }
        // Logged for every value, including null.
        Timber.d("post_guest_login smid : %s", value);
    }
}
