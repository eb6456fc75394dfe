/*
 * Bridges a Bobtail splash ad into the mediation framework as a custom splash loader. load
 * requests an ad for the configured slot id and, when BobtailApi delivers one, keeps it in
 * mSplashAd and reports success, adding the ad's bidding ECPM when client bidding is on.
 * isReadyCondition, receiveBidResult and showAd all act on that stored ad, so they do real work
 * only after a successful load. showAd maps the ad's interaction events to the framework's splash
 * callbacks, then attaches and renders the ad view inside the given container on the main thread.
 */
package com.meta.android.jerry.wrapper.gromore.bobtail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.bean.AdExecutor;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;

import aderror.MetaAdError;

import adapter.gromore.ActivityHolder;

import adlog.Logger2;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import installation.MainThreadRunner;

public class BobtailSplashAdapter extends MediationCustomSplashLoader {
    private final String TAG = "GM_BobtailSplash";
    /**
     * Set only by the onAdLoaded callback and null until then; each later method checks it before
     * use.
     */
    private ISplashAd mSplashAd;

    /**
     * True only when getBiddingType() returns 1; this switch decides whether load reports an ECPM
     * and whether bid results are passed on to the ad.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Called when checking whether the ad resource cached is ready
     *
     * @return whether the ad is ready
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        // The readiness check runs as a task on AdExecutor while this thread waits for it, so the
        // answer is bounded by the 500 ms wait below.
        Future<MediationConstant.AdIsReadyStatus> loadSdk = AdExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if ((mSplashAd != null && mSplashAd.isAdReady())) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        MediationConstant.AdIsReadyStatus adIsReadyStatus;
        try {
            // Blocks for at most 500 ms; a timeout, interruption or task exception goes to the
            // catch, and the method then reports not ready.
            adIsReadyStatus = loadSdk.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;

    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig gmCustomServiceConfig) {
        // Without the service config there is no slot id to request, so the load fails at once
        // with the parameter error.
        if (gmCustomServiceConfig == null) {
            callLoadFail(MetaAdError.GROMORE_LOAD_PARAM_ERROR.code, MetaAdError.GROMORE_LOAD_PARAM_ERROR.message);
            return;
        }
        AdRequestParam.Builder adRequestParamBuilder = new AdRequestParam.Builder();
        // The mediation slot id is used directly as the Bobtail unit id.
        adRequestParamBuilder.setUnitId(gmCustomServiceConfig.getADNNetworkSlotId());
        BobtailApi.get().getRequestManager().loadSplashAd(adRequestParamBuilder.build(), new ISplashAd.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger2.logDebug(TAG, "onError", code, message, gmCustomServiceConfig.getADNNetworkSlotId());
                // The SDK's own error code and message are forwarded unchanged.
                callLoadFail(code, message);
            }

            @Override
            public void onTimeout() {
                Logger2.logDebug(TAG, "onTimeout", gmCustomServiceConfig.getADNNetworkSlotId());
                // A timeout is reported with the adapter's timeout error, not an SDK code.
                callLoadFail(MetaAdError.ADAPTER_LOAD_TIMEOUT.code, MetaAdError.ADAPTER_LOAD_TIMEOUT.message);
            }

            @Override
            public void onAdLoaded(@NonNull ISplashAd iSplashAd) {
                // Stored before success is reported, so the ad is already visible to
                // isReadyCondition, receiveBidResult and showAd when the framework reacts.
                mSplashAd = iSplashAd;
                Logger2.logDebug(TAG, "onAdLoaded", isClientBidding(), gmCustomServiceConfig.getADNNetworkSlotId());

                // Client bidding
                if (isClientBidding()) {
                    // The ECPM falls back to 0 if the ad is null; otherwise the value from
                    // getBiddingECPM, for example 12.5, is passed to callLoadSuccess as is.
                    double biddingECPM = 0;
                    if (mSplashAd != null) {
                        biddingECPM = mSplashAd.getBiddingECPM();
                    }
                    callLoadSuccess(biddingECPM);
                    Logger2.logDebug(TAG, "callLoadSuccess", biddingECPM);
                } else {
                    callLoadSuccess();
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int loseReason, Map<String, Object> extraInfo) {
        // The superclass gets the result first; the ad is notified afterwards only in client
        // bidding and only if an ad was loaded.
        super.receiveBidResult(isWin, winPrice, loseReason, extraInfo);
        Logger2.logDebug(TAG, "receiveBidResult", isWin, winPrice, loseReason);

        //Client bidding
        if (isClientBidding() && mSplashAd != null) {
            // Win
            if (isWin) {
                // On a win the ad is sent its own bidding ECPM, not the winPrice from the
                // framework.
                mSplashAd.sendWinNotification(mSplashAd.getBiddingECPM());
            } else {// Lose
                // On a loss winPrice is truncated to int, so 35.9 is sent as 35, along with fixed
                // extra arguments.
                mSplashAd.sendLossNotification((int) winPrice, 1, "", "");
            }
        }
    }

    @Override
    public void showAd(ViewGroup container) {

        // The activity comes from the shared ActivityHolder reference, not from container; a
        // missing or cleared reference gives null.
        Reference activityRef = ActivityHolder.ActivityHolderSingleton.INSTANCE.activityRef;
        Activity currentActivity = activityRef != null ? (Activity) activityRef.get() : null;
        Logger2.logDebug(TAG, "showAd", mSplashAd, currentActivity);
        // Showing needs a loaded ad and an activity that is not finishing; otherwise the splash is
        // reported as dismissed straight away.
        if (this.mSplashAd != null && currentActivity != null && !currentActivity.isFinishing()) {
            // The listener is attached before the view is created and rendered on the main thread.
            mSplashAd.setInteractionListener(new IAdInteractionListener.ISplashAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Logger2.logDebug(TAG,"onAdShow");
                    callSplashAdShow();
                }

                @Override
                public void onAdClose() {
                    Logger2.logDebug(TAG, "onAdClose");
                    callSplashAdDismiss();
                }

                @Override
                public void onAdClicked() {
                    Logger2.logDebug(TAG, "onAdClicked");
                    callSplashAdClicked();
                }

                // The countdown running out and a close are both reported as dismissal; a skip is
                // reported separately.
                @Override
                public void onAdTimeOver() {
                    Logger2.logDebug(TAG, "onAdTimeOver");
                    callSplashAdDismiss();
                }

                @Override
                public void onAdSkip() {
                    Logger2.logDebug(TAG, "onAdSkip");
                    callSplashAdSkip();
                }

                @Override
                public void onAdShowError(int code, String message) {
                    // A show error is also reported as dismissal; its code and message reach only
                    // the log.
                    Logger2.logDebug(TAG, "onAdShowError", code, message);
                    callSplashAdDismiss();
                }
            });

            // Creating the view, adding it to container and rendering all touch the view tree, so
            // they are posted to the main thread together.
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    View splashView = mSplashAd.getSplashView(currentActivity);
                    container.addView(splashView);
                    // render is called only after the view has been added to container.
                    mSplashAd.render();
                    Logger2.logDebug(TAG, "showAd start");
                }
            });

        } else {
            callSplashAdDismiss();
        }
    }
}
