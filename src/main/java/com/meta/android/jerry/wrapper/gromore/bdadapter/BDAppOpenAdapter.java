/*
 * Adapts a Baidu splash ad to the GroMore custom splash loader contract. load builds a SplashAd
 * whose listener forwards Baidu's loaded, shown, clicked, dismissed and failed callbacks to the
 * loader's call methods, and showAd later draws it into a container if it is ready. With
 * client-side bidding, Baidu's eCPM becomes the load price and the bid outcome is passed back to
 * Baidu. The splashAd field is shared by load, the listener, the readiness check and showAd.
 */
package com.meta.android.jerry.wrapper.gromore.bdadapter;

import android.content.Context;
import android.view.ViewGroup;

import ad.bean.AdExecutor;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import adlog.Logger2;
import aderror.MetaAdError;

public class BDAppOpenAdapter extends MediationCustomSplashLoader {

    private final String TAG = "GM_BDAppOpen";
    /**
     * Replaced on each load; stays null until a load with a non-null context and config.
     */
    private SplashAd splashAd;

    public boolean isClientBidding() {
        // bidding type 1: client-side bidding
        return this.getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {


        // Readiness is checked on AdExecutor and awaited for at most 500 ms; a timeout,
        // interruption or task exception lands in the catch and reports not ready.
        Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (null != splashAd && splashAd.isReady()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });

        try {
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        if (context != null && serviceConfig != null) {

            RequestParameters requestParameters = new RequestParameters.Builder().addExtra("timeout", "3000").build();
            // The application context is passed rather than the given context, so the ad does not
            // hold on to, for example, an Activity.
            splashAd = new SplashAd(context.getApplicationContext(), serviceConfig.getADNNetworkSlotId(), requestParameters, new SplashInteractionListener() {
                @Override
                public void onLpClosed() {
                }

                @Override
                public void onAdDismissed() {
                    callSplashAdDismiss();
                    // Destroyed only after the loader has been told of the dismissal.
                    if (splashAd != null) {
                        splashAd.destroy();
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // Baidu supplies only a message here, so the failure code is always 0.
                    callLoadFail(0, errorMsg);
                    if (splashAd != null) {
                        splashAd.destroy();
                    }
                }

                @Override
                public void onAdPresent() {
                    callSplashAdShow();
                }

                @Override
                public void onADLoaded() {
                    Logger2.logDebug(TAG, "onAdLoaded");
                    // For client bidding the eCPM level string is parsed as an int price; "150"
                    // gives callLoadSuccess(150), while a null or non-numeric value fails the load
                    // with the exception text.
                    if (isClientBidding()) {
                        try {
                            String bdPrice = splashAd.getECPMLevel();
                            int price = Integer.parseInt(bdPrice);
                            callLoadSuccess(price);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            callLoadFail(0, e.toString());
                        }
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onAdCacheSuccess() {
                }

                @Override
                public void onAdCacheFailed() {
                    if (splashAd != null) {
                        splashAd.destroy();
                    }
                }

                @Override
                public void onAdClick() {
                    callSplashAdClicked();
                }
            });
            // Results arrive asynchronously through the listener above; load itself returns
            // without reporting success or failure.
            splashAd.load();

        } else {
            // A missing context or config fails at once with the GroMore parameter error code and
            // message.
            MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(error.code, error.message);
        }


    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
        // The superclass is told of every bid result, even when client bidding is off.
        super.receiveBidResult(win, winnerPrice, loseReason, extraInfo);

        Logger2.logDebug(TAG, "receiveBidResult", win, winnerPrice, loseReason);
        if (!isClientBidding()) {
            return;
        }

        if (splashAd != null) {
            if (win) {
                // A win echoes the ad's own eCPM level back to Baidu; a loss is reported with the
                // fixed reason "203".
                splashAd.biddingSuccess(splashAd.getECPMLevel());
            } else {
                splashAd.biddingFail("203");
            }
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        Logger2.logDebug(TAG, "showAd", splashAd);
        // Without a container or a ready ad, the splash is reported as dismissed rather than
        // shown.
        if (container != null && splashAd != null && splashAd.isReady()) {
            splashAd.show(container);
        } else {
            callSplashAdDismiss();
        }
    }
}
