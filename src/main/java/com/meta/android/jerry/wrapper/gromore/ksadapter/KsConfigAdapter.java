/*
 * Starts the Ks ad SDK when the mediation layer asks this custom loader to set up the network,
 * using the app id from the mediation config. Init is timed, its outcome is reported through
 * AdEventReporter, and the SDK version is passed back on request.
 */
package com.meta.android.jerry.wrapper.gromore.ksadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import adreport.AdEventReporter;

import java.util.Map;

import adlog.Logger2;

public final class KsConfigAdapter extends MediationCustomInitLoader {

    private static final String TAG = "GroMore_KsConfigAdapter";

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extraMap) {
        Logger2.logDebug(TAG, "initializeADN ks");
        // With no context or config it returns before init, so neither a report nor
        // callInitSuccess happens.
        if (context == null || config == null) {
            return;
        }
        Logger2.logDebug(TAG, "initializeADN", config.getAppId());
        // Start of the window whose elapsed milliseconds are reported after init; for example, an
        // init that returns 120 ms later reports 120.
        long startTime = System.currentTimeMillis();
        boolean isInit = KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(config.getAppId())
                .showNotification(true)
                .debug(false)
                .build());
        Logger2.logDebug(TAG, "ks init", config.getAppId(), isInit, context.getPackageName());
        // Both outcomes report the same label and timing; only the final success flag differs, and
        // only a success is passed on to the mediation.
        if (isInit) {
            Logger2.logDebug(TAG, "ks init", config.getAppId());
            AdEventReporter.reportSdkInit(0, "GroMorekuaishou", null, System.currentTimeMillis() - startTime, true);
            callInitSuccess();

        } else {
            Logger2.logDebug(TAG, "ks init error", config.getAppId());
            AdEventReporter.reportSdkInit(0, "GroMorekuaishou", null, System.currentTimeMillis() - startTime, false);
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        // Reports the version string that the Ks SDK itself returns.
        return KsAdSDK.getSDKVersion();
    }
}
