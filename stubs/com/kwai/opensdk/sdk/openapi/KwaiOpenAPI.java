// Stand-in for the Kuaishou open SDK's KwaiOpenAPI (not served by any registry): Kuaishou is never
// installed here, so a request is not sent and the listeners hear "cancelled".
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    /** The error code of the answer every request gets. */
    public static final int CANCELLED = -1;

    private final String sessionId = UUID.randomUUID().toString();
    private final List<IKwaiAPIEventListener> listeners = new CopyOnWriteArrayList<>();

    public KwaiOpenAPI(Context context) {
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeKwaiAPIEventListerer() {
        listeners.clear();
    }

    @Override
    public boolean isAppSupportUri(Context context, BaseReq req) {
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req, Activity activity) {
        BaseResp resp = new BaseResp();
        resp.errorCode = CANCELLED;
        resp.errorMsg = "cancelled";
        resp.transaction = req.transaction;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IKwaiAPIEventListener listener : listeners) {
                listener.onRespResult(resp);
            }
        });
        return false;
    }
}
