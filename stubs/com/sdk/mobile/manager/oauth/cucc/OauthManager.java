// Stand-in for the China Unicom one-key login SDK's OauthManager (not served by any registry):
// there is no carrier network here, so every authorisation answers a failure.
package com.sdk.mobile.manager.oauth.cucc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;

public class OauthManager {
    private static final OauthManager INSTANCE = new OauthManager();

    public static OauthManager getInstance(Context context) {
        return INSTANCE;
    }

    public <T> void getAuthoriseCode(int timeout, CallBack<T> callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFailed(1, "no carrier network"));
    }
}
