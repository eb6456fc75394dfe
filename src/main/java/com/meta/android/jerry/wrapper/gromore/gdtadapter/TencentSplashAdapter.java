/*
 * Wraps a splash ad from the com.qq.e SDK as a custom splash loader for the mediation SDK. load
 * creates a SplashAD and calls fetchAdOnly, and the listener passes loaded, clicked, dismissed,
 * exposure and no-ad events to the loader's call* methods. The isLoadSuccess flag, set on load and
 * cleared on no-ad, gates both readiness checks and showAd. Under client bidding, the eCPM is
 * reported as the load price, the fetch is posted through MainThreadRunner, and receiveBidResult
 * forwards the outcome to the ad object.
 */
package com.meta.android.jerry.wrapper.gromore.gdtadapter;

import android.content.Context;
import android.view.ViewGroup;

import ad.bean.AdExecutor;

import aderror.MetaAdError;

import adlog.Logger2;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.meta.android.bobtail.util.AsyncTaskP;
import installation.MainThreadRunner;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TencentSplashAdapter extends MediationCustomSplashLoader {

    private static final String TAG = "GM_TencentSplash";
    private SplashAD mSplashAd;
    /**
     * Set true only by onADLoaded and false only by onNoAD. It stays true after the ad is shown or
     * dismissed.
     */
    private boolean isLoadSuccess;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig gmCustomServiceConfig) {
        Logger2.logDebug(TAG, "load");
        // A missing context or config fails the load with GROMORE_LOAD_PARAM_ERROR before any
        // SplashAD exists.
        if (context == null || gmCustomServiceConfig == null) {
            MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(error.code, error.message);
            return;
        }
        mSplashAd = new SplashAD(context, gmCustomServiceConfig.getADNNetworkSlotId(),
                new SplashADListener() {
                    @Override
                    public void onADPresent() {
                        Logger2.logDebug(TAG, "onADPresent");
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        Logger2.logDebug(TAG, "onADLoaded", isClientBidding());
                        // Set before success is reported, so a readiness check that runs during
                        // the success callback already sees the ad as loaded.
                        isLoadSuccess = true;
                        // Client bidding reports the splash eCPM, or 0 if mSplashAd is null, as
                        // the load price.
                        if (isClientBidding()) {
                            double price = 0;
                            if (mSplashAd != null) {
                                price = mSplashAd.getECPM();
                            }
                            callLoadSuccess(price);
                            Logger2.logDebug(TAG, "callLoadSuccess", price);
                        } else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onADClicked() {
                        Logger2.logDebug(TAG, "onADClicked");
                        callSplashAdClicked();
                    }

                    @Override
                    public void onADDismissed() {
                        Logger2.logDebug(TAG, "onADDismissed");
                        callSplashAdDismiss();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Logger2.logDebug(TAG, "onNoAD", adError.getErrorCode(), adError.getErrorMsg());
                        // Clearing the flag makes a later showAd a no-op until another load
                        // succeeds.
                        isLoadSuccess = false;
                        callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                    }

                    @Override
                    public void onADExposure() {
                        Logger2.logDebug(TAG, "onADExposure");
                        // Exposure, not onADPresent, is what reports the show to the mediation
                        // layer.
                        callSplashAdShow();
                    }

                    @Override
                    public void onADTick(long l) {
                        Logger2.logDebug(TAG, "onADTick");
                    }
                });
        // Client bidding posts the fetch through MainThreadRunner. Otherwise it runs on the
        // calling thread.
        if (isClientBidding()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    mSplashAd.fetchAdOnly();
                }
            });
        } else {
            mSplashAd.fetchAdOnly();
        }
        Logger2.logDebug(TAG, "load id", gmCustomServiceConfig.getADNNetworkName(),
                gmCustomServiceConfig.getADNNetworkSlotId());
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> ext) {
        super.receiveBidResult(win, winPrice, loseReason, ext);
        Logger2.logDebug(TAG, "receiveBidResult", win, winPrice, loseReason);
        // Notifications are sent only under client bidding and only once an ad object exists.
        // winPrice is truncated to int, so 123.9 is sent as 123. A loss always sends reason 1 with
        // a fixed id string.
        if (isClientBidding() && mSplashAd != null) {
            if (win) {
                mSplashAd.sendWinNotification((int) winPrice);
            } else {
                Logger2.logDebug(TAG, "receiveBidResult sendLossNotification", (int) winPrice);
                mSplashAd.sendLossNotification((int) winPrice, 1, "WinAdnID");
            }
        }
    }


    /**
     * Bidding type 1 means client-side bidding.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Same condition as isReadyCondition, but evaluated directly on the calling thread.
     */
    public boolean isReady() {
        return isLoadSuccess && mSplashAd != null;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Evaluated on AdExecutor and awaited for at most 500 ms. Any exception or a null result
        // is reported as not ready.
        Future future = AdExecutor.submit(() -> {
            MediationConstant.AdIsReadyStatus result;
            if (isLoadSuccess && mSplashAd != null) {
                result = MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                result = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
            return result;
        });
        try {
            MediationConstant.AdIsReadyStatus status = (MediationConstant.AdIsReadyStatus) future.get(500L,
                    TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void showAd(final ViewGroup viewGroup) {
        Logger2.logDebug(TAG, "showAd", isReady(), isClientBidding());
        // When not ready, nothing is shown and no error callback is made.
        if (isReady()) {
            // Client bidding first hops to AsyncTaskP's parallel executor. Both paths end in a
            // show posted through MainThreadRunner.
            if (isClientBidding()) {
                AsyncTaskP.executeParallel(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.logDebug(TAG, "showAd");
                        showAdInMainThread(viewGroup);
                    }
                });
            } else {
                Logger2.logDebug(TAG, "showAd");
                showAdInMainThread(viewGroup);
            }
        }
    }

    private void showAdInMainThread(final ViewGroup viewGroup) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Reads mSplashAd when the posted task runs, so a load that replaces it in between
                // changes which ad is shown.
                mSplashAd.showAd(viewGroup);
            }
        });
    }
}
