/*
 * Starts the Baidu ad SDK when GroMore initializes this custom network, using the app id from the
 * init config, then reports the init duration and signals success. It also reports Baidu's SDK
 * version to GroMore.
 */
package com.meta.android.jerry.wrapper.gromore.bdadapter;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import adreport.AdEventReporter;

import java.util.Map;

import adlog.Logger2;

public final class BDConfigAdapter extends MediationCustomInitLoader {

    private static final String TAG = "GM_BDConfigAdapter";

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig customInitConfig, Map<String, Object> extraInfo) {
        Logger2.logDebug(TAG, "initializeADN bd");
        // With a null context or config nothing is initialized and callInitSuccess is never
        // called.
        if (context != null && customInitConfig != null) {
            Logger2.logDebug(TAG, "initializeADN", customInitConfig.getAppId());

            long start = System.currentTimeMillis();

            BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                    .setAppsid(customInitConfig.getAppId())
                    .setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(0).build())
                    .setDebug(false)
                    .setWXAppid("")
                    .build(context);
            bdAdConfig.init();

            // The reported duration is in milliseconds and covers both building the config and
            // init().
            AdEventReporter.reportSdkInit(0, "GroMorebaidu", null, System.currentTimeMillis() - start, true);

            this.callInitSuccess();
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return AdSettings.getSDKVersion();
    }
}
