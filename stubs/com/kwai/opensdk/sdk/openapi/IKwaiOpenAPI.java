// Stand-in for the Kuaishou open SDK's IKwaiOpenAPI (not served by any registry).
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

public interface IKwaiOpenAPI {
    String getOpenAPISessionId();

    void setOpenSdkConfig(OpenSdkConfig config);

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    void removeKwaiAPIEventListerer();

    boolean isAppSupportUri(Context context, BaseReq req);

    boolean sendReq(BaseReq req, Activity activity);
}
