package com.meta.android.bobtail.ads;

import android.content.Context;

import com.meta.android.bobtail.ads.api.base.IAdRequestManager;
import com.meta.android.bobtail.ads.api.param.SdkConfig;

/**
 * The ad SDK as the host app sees it (BobtailSdkImpl): start it once, read its version, and get
 * the manager that loads ads.
 */
public interface IBobtailSDK {

    void init(Context context, SdkConfig config);

    int getVersionCode();

    String getVersionName();

    IAdRequestManager getRequestManager();
}
