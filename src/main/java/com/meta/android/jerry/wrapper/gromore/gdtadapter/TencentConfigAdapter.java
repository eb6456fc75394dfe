/*
 * Initializes the GDT ad SDK for the mediation framework as a custom init loader and reports its
 * versions. initializeADN returns silently on a null context or config. Otherwise it runs
 * GDTAdSdk.init on a parallel background task, reports how long the init took and the SDK's
 * version values, and calls callInitSuccess only after that.
 */
package com.meta.android.jerry.wrapper.gromore.gdtadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import adreport.AdEventReporter;

import java.util.Map;

import com.meta.android.bobtail.util.AsyncTaskP;

import adlog.Logger2;

public final class TencentConfigAdapter extends MediationCustomInitLoader {

    private static final String TAG = "GM_TencentConfigAdapter";

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        Logger2.logDebug(TAG, "initializeADN tx");
        // A null context or config returns without calling either the success callback or a
        // failure callback.
        if (context == null || gmCustomInitConfig == null) {
            return;
        }

        Logger2.logDebug(TAG, "initializeADN", gmCustomInitConfig.getAppId(), context.getPackageName());
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                Logger2.logDebug(TAG, "initializeADN");
                long startTime = System.currentTimeMillis();
                GDTAdSdk.init(context, gmCustomInitConfig.getAppId());

                // Elapsed time covers only GDTAdSdk.init; a start of 1000 and an end of 1250
                // reports 250 ms.
                AdEventReporter.reportSdkInit(0, "GroMoretencent", null, System.currentTimeMillis() - startTime, true);
                AdEventReporter.reportSdkVersions("GroMoretencent", SDKStatus.getSDKVersion(), String.valueOf(SDKStatus.getPluginVersion()), SDKStatus.getIntegrationSDKVersion(), String.valueOf(SDKStatus.getBuildInPluginVersion()));
                callInitSuccess();
            }
        });

    }
}
