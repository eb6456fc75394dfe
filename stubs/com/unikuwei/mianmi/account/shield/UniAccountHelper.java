// Stand-in for the China Unicom (WO) one-key login SDK's UniAccountHelper (not served by any
// registry): there is no carrier network here, so every authorisation answers a failure.
package com.unikuwei.mianmi.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UniAccountHelper {
    /** The JSON every authorisation answers with. */
    public static final String FAILURE =
            "{\"resultCode\":1,\"resultMsg\":\"no carrier network\",\"resultData\":\"\"}";

    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientSecret) {
    }

    public void mobileAuth(int timeoutMs, ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(FAILURE));
    }

    public void releaseNetwork() {
    }
}
