/*
 * Defers an HTTP callback delivery as a Runnable. Kind 0 routes the response to
 * HttpClientImpl.notifyFailResponse, and any other kind goes to OkHttpClientImpl.notifySuccess.
 * OkHttpClientImpl posts kind 1 for successful responses.
 */
package com.meta.android.bobtail.common.net.internal;

import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.Response;

public final class ResponseCallbackTask implements Runnable {
    public final int kind;
    public final HttpCallback callback;
    public final Response response;

    public ResponseCallbackTask(HttpCallback callback, Response response, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0 :
                HttpClientImpl.notifyFailResponse(this.callback, this.response);
                return;
            default :
                OkHttpClientImpl.notifySuccess(this.callback, this.response);
        }
    }
}
