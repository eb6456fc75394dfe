// Stand-in for the 7moor customer-service SDK's HttpManager (not served by any registry): there is
// no customer-service server here, so requests fail.
package com.moor.imkf.http;

import android.os.Handler;
import android.os.Looper;

import com.moor.imkf.listener.ResultListener;

public final class HttpManager {
    private HttpManager() {
    }

    public static void getMoreOrderInfo(String json, ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("no server"));
    }
}
