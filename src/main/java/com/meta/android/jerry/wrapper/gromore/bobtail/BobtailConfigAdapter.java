/*
 * Connects the Bobtail SDK to GroMore's custom-network setup. It starts the SDK with the app id
 * from the mediation config and reports how long that took. It then tells GroMore that
 * initialization succeeded.
 */
package com.meta.android.jerry.wrapper.gromore.bobtail;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.param.SdkConfig;

import adreport.AdEventReporter;

import java.util.Map;

import adlog.Logger2;

public class BobtailConfigAdapter extends MediationCustomInitLoader {

    @Override
    public String getNetworkSdkVersion() {
        return BobtailApi.get().toString();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> map) {
        Logger2.logDebug("BobtailConfigAdapter", "initializeADN bobtail");
        //初始化sdk
        long start = System.currentTimeMillis();
        BobtailApi.get().init(context, new SdkConfig.Builder(config.getAppId())
                .showNotification(true) // 设置开启通知栏下载管理页
                .build());
        // The duration covers only the time the init call took to return. The report passes true,
        // and callInitSuccess follows without checking any init result.
        AdEventReporter.reportSdkInit(0, "GroMore" + "bobtail", null, System.currentTimeMillis() - start, true);
        callInitSuccess();
    }
}
