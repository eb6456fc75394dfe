/*
 * Adapts a splash ad from another SDK to the framework's custom splash loader. load checks the
 * config, then on the main thread creates a SplashAd at a fixed size and starts loading it. The
 * inner AdLoadListener relays the SDK's load, show, click and close events to the framework. The
 * splashAd field is shared: isReadyCondition treats its mere existence as ready, and showAd
 * renders it on the main thread into the container the framework supplies.
 */
package com.meta.android.jerry.wrapper.gromore.dalrilor;

import android.content.Context;
import android.view.ViewGroup;

import ad.bean.AdExecutor;

import aderror.MetaAdError;

import adlog.Logger2;

import com.dalrilor.fusion.AdListener;
import com.dalrilor.fusion.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import installation.MainThreadRunner;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class DalrilorSplashAdapter extends MediationCustomSplashLoader {

    private final String TAG = "GM_DalrilorSplash";
    private SplashAd splashAd;

    public DalrilorSplashAdapter() {
    }

    /**
     * Bidding type 1 makes onAdLoaded pass the SDK's eCPM as the price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * With bidding type 2, onAdLoaded takes the same path as any non-client type and reports
     * success without a price.
     */
    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is computed on AdExecutor and awaited for at most 500 ms; a timeout or failure
        // returns not ready.
        Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(() -> isSplashReady());
        try {
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Reports ready as soon as a SplashAd exists, which happens when it is constructed in load's
     * main-thread task, before the SDK calls onAdLoaded.
     */
    private MediationConstant.AdIsReadyStatus isSplashReady() {
        if (splashAd != null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        // Only the config is checked; the context is handed to the SplashAd constructor unchanged.
        if (serviceConfig == null) {
            MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(error.code, error.message);
            return;
        }

        Logger2.logDebug("GM_DalrilorSplash", "loadAd", serviceConfig.getADNNetworkSlotId());

        AdLoadListener listener = new AdLoadListener();
        // The ad is built and loaded on the main thread, so splashAd stays null, and readiness
        // reads as not ready, until this task has run.
        MainThreadRunner.runOnMainThread(() -> {
            splashAd = new SplashAd(context, null, serviceConfig.getADNNetworkSlotId(), listener, 2500);
            Logger2.logDebug("GM_DalrilorSplash", "Load-Time start dalrilor start", System.currentTimeMillis());
            splashAd.loadAd(360, 640);
        });

    }
    @Override
    public void showAd(ViewGroup container) {
        Logger2.logDebug("GM_DalrilorSplash", "showAd");
        // With no ad or no container, the dismiss callback fires at once instead of a show.
        if (splashAd != null && container != null) {
            MainThreadRunner.runOnMainThread(() -> showSplash(container));
        } else {
            callSplashAdDismiss();
        }
    }

    private void showSplash(ViewGroup container) {
        // Runs only from the main-thread task posted by showAd, after showAd has found splashAd to
        // be non-null.
        splashAd.show(container);
    }

    /**
     * An inner class, so its callbacks can reach the enclosing loader's framework methods; the
     * private constructor limits creation to this adapter.
     */
    public class AdLoadListener implements AdListener {

        private AdLoadListener() {
        }

        @Override
        public void onAdTick(long tick) {

        }

        @Override
        public void onAdClicked() {
            Logger2.logDebug("GM_DalrilorSplash", "onAdClicked");
            callSplashAdClicked();
        }

        @Override
        public void onAdClosed() {
            Logger2.logDebug("GM_DalrilorSplash", "onAdClosed");
            callSplashAdDismiss();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Logger2.logDebug("GM_DalrilorSplash", "onAdFailedToLoad", errorCode);
            // The SDK supplies only a code, so a fixed message goes with it.
            callLoadFail(errorCode, "adFailedToLoad");
        }

        @Override
        public void onAdLoaded() {
            Logger2.logDebug("GM_DalrilorSplash", "onAdLoaded");
            if (isClientBidding()) {
                // If splashAd is null when this callback runs, the reported price stays 0.
                double ecpm = 0;
                if (splashAd != null) {
                    ecpm = splashAd.getECPM();
                }
                callLoadSuccess(ecpm);
                Logger2.logDebug("GM_DalrilorSplash", "callLoadSuccess", ecpm);
            } else {
                callLoadSuccess();
            }
        }

        @Override
        public void onAdShown() {
            Logger2.logDebug("GM_DalrilorSplash", "onAdShown");
            callSplashAdShow();
        }
    }

}
