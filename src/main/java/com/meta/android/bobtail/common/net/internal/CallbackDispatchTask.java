/*
 * Packs a deferred static call into a Runnable so it can be posted to a handler. kind picks which
 * of three static methods run() invokes, and target, first and second are cast to become its
 * arguments. OkHttpClientImpl posts kind 0 to deliver a parsed HTTP success.
 */
package com.meta.android.bobtail.common.net.internal;

import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.model.database.Query;
import com.meta.android.bobtail.model.database.dao.AdDaoImpl;
import com.meta.android.bobtail.ui.webview.JsBridgeApi;

public final class CallbackDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public CallbackDispatchTask(final int kind, final Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 :
                OkHttpClientImpl.notifyParsedSuccess((HttpCallback)target, (JsonData)first, (Response)second);
                return;
            case 1 :
                AdDaoImpl.wrapDelete((AdDaoImpl)target, (String)first, (Query)second);
                return;
            // Any kind other than 0 or 1 lands here, including negative values.
            default:
                JsBridgeApi.loadJs2((JsBridgeApi)target, (String)first, (String)second);

        }
    }
}
