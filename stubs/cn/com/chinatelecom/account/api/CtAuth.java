// Stand-in for the China Telecom one-key login SDK's CtAuth (not served by any registry): there is
// no carrier network here, so every pre-login answers a failure.
package cn.com.chinatelecom.account.api;

import android.os.Handler;
import android.os.Looper;

public class CtAuth {
    /** The JSON every pre-login answers with. */
    public static final String FAILURE = "{\"result\":-1,\"msg\":\"no carrier network\"}";

    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(FAILURE));
    }
}
