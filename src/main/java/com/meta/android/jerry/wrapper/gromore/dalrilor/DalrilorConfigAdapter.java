/*
 * Initializes the network SDK with the app id from the init config, times that call, reports its
 * duration as an SDK init event, and then tells the framework that initialization succeeded.
 */
package com.meta.android.jerry.wrapper.gromore.dalrilor;

import android.content.Context;

import adlog.Logger2;

import adreport.AdEventReporter;

import com.dalrilor.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

/**
 * 倍孜Config
 */
public class DalrilorConfigAdapter extends MediationCustomInitLoader {

    @Override
    public String getNetworkSdkVersion() {
        // The version string comes from the SDK itself.
        return BeiZis.getSdkVersion();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig initConfig, Map<String, Object> stringObjectMap) {
        String TAG = "DalrilorConfigAdapter";
        Logger2.logDebug(TAG, "initializeADN dalrilor");
        long timeStart = System.currentTimeMillis();
        BeiZis.init(context, initConfig.getAppId());
        Logger2.logDebug("DalrilorConfigAdapterTest ", "init end");
        long timeEnd = System.currentTimeMillis();
        // Reached only if BeiZis.init returns normally; the elapsed milliseconds go into the
        // report with code 0 and a success flag.
        AdEventReporter.reportSdkInit(0, "GroMorebeizi", null, timeEnd - timeStart, true);
        callInitSuccess();
    }
}
