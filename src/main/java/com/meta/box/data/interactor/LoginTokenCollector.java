/*
 * Saves a refreshed login token. For each emitted DataResult, the data is read as a String; when
 * it is non-empty, it is written under the key login_token in the account store of the owner's
 * MetaKV, and success is logged.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import timber.log.Timber;

public final class LoginTokenCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final AccountInteractor owner;

    public LoginTokenCollector(AccountInteractor paramAccountInteractor) {
        owner = paramAccountInteractor;
    }

    @Override
    public final Object emit(Object paramObject, kotlin.coroutines.Continuation paramContinuation) {
        // A null or empty token skips the write, so the previously stored token stays in place.
        boolean _init = false;
        String token = (String)((DataResult) paramObject).getData();
        if (token != null && (token.length() != 0)) {
            _init = true;
        }

        if (_init) {
            this.owner.getMetaKV().getAccountStore().getMmkv().putString("login_token", token);
            Timber.d("refresh token succeed");
        }

        return kotlin.Unit.INSTANCE;
    }
}
