/*
 * Bridges Kuaishou splash ads into the GroMore custom splash loader. load checks its inputs, keeps
 * a weak reference to the context, builds a scene from the numeric slot id and asks the Kuaishou
 * load manager for an ad. The loaded ad is stored in mSplashAd and reported as a success, with its
 * eCPM under client bidding. isReadyCondition, showAd and receiveBidResult all read that stored
 * ad, so they only act after a load has delivered one. showAd builds the ad view, relays show,
 * click, skip and end events as splash callbacks, and attaches the view on the main thread.
 */
package com.meta.android.jerry.wrapper.gromore.ksadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.bean.AdExecutor;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import adlog.Logger2;

import aderror.MetaAdError;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import installation.MainThreadRunner;

public final class KsSplashAdapter extends MediationCustomSplashLoader {

    private static final String TAG = "GM_KsSplash";
    /**
     * Set only by the load callback when it receives a non-null ad; while it is null,
     * isReadyCondition answers not ready and showAd returns early.
     */
    private KsSplashScreenAd mSplashAd;
    /**
     * Weak so the adapter does not keep the load context alive; if that context has been collected
     * by the time showAd runs, nothing is shown.
     */
    private WeakReference<Context> contextWeakReference;

    /**
     * True only when the superclass bidding type is 1; this decides whether load passes an eCPM
     * and whether lost bids are reported back to the ad.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs on AdExecutor while the calling thread waits for its result.
        Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (mSplashAd != null && mSplashAd.isAdEnable()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try {
            // Waits at most 500 ms; a timeout, interruption or exception from the check lands in
            // the catch and yields not ready, and a null result does too.
            MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
            return result != null ? result : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger2.logDebug(TAG, "load");
        // A missing context or config fails the load at once, before any SDK call.
        if (context == null || serviceConfig == null) {
            Logger2.logDebug(TAG, "callLoadFail");
            MetaAdError paramError = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(paramError.code, paramError.message);
            return;
        }
        this.contextWeakReference = new WeakReference<>(context);
        KsLoadManager manager = KsAdSDK.getLoadManager();
        // The slot id is parsed as a long before the manager check. A null or non-numeric id
        // fails the load through callLoadFail.
        KsScene scene;
        try {
            scene = new KsScene.Builder(Long.parseLong(serviceConfig.getADNNetworkSlotId())).build();
        } catch (NumberFormatException e) {
            Logger2.logDebug(TAG, "callLoadFail");
            MetaAdError slotError = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(slotError.code, slotError.message);
            return;
        }
        // Checked after the slot id, so a bad id is reported as a GroMore parameter error even
        // when the manager is also missing.
        if (manager == null) {
            MetaAdError managerError = MetaAdError.KUAISHOU_LOAD_PARAM_ERROR;
            callLoadFail(managerError.code, managerError.message);
            return;
        }
        manager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger2.logDebug(TAG, "onError", code, msg);
                callLoadFail(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Logger2.logDebug(TAG, "onRequestResult", adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                Logger2.logDebug(TAG, "onRewardVideoAdLoad");
                if (splashScreenAd != null) {
                    // Stored before callLoadSuccess so readiness and show calls made from the
                    // success handler already see the ad.
                    mSplashAd = splashScreenAd;
                    if (isClientBidding()) {
                        double ecpm = splashScreenAd.getECPM();
                        // Under client bidding the ad's own eCPM is passed as the bid price;
                        // otherwise success carries no price.
                        callLoadSuccess(ecpm);
                        Logger2.logDebug(TAG, "callLoadSuccess", ecpm);
                    } else {
                        callLoadSuccess();
                    }
                } else {
                    MetaAdError noAdError = MetaAdError.NO_ADS_FOUND;
                    callLoadFail(noAdError.code, noAdError.message);
                }
            }
        });
        // Runs right after the request is handed off; the listener above may fire later.
        Logger2.logDebug(TAG, "load id",
                serviceConfig.getADNNetworkName(),
                serviceConfig.getADNNetworkSlotId());
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int reason, Map<String, Object> bidResultExt) {
        // The superclass handles the result first; only a lost client bid on a loaded ad is then
        // reported to Kuaishou.
        super.receiveBidResult(isWin, winnerPrice, reason, bidResultExt);
        Logger2.logDebug(TAG, "receiveBidResult", isWin, winnerPrice, reason);
        if (isClientBidding() && !isWin && mSplashAd != null) {
            // A negative winner price becomes 0, and the int cast truncates, so 123.7 is reported
            // as 123.
            double mPrice = winnerPrice < 0 ? 0 : winnerPrice;
            AdExposureFailedReason reason2 = new AdExposureFailedReason();
            reason2.winEcpm = (int) mPrice;
            mSplashAd.reportAdExposureFailed(2, reason2);
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        Logger2.logDebug(TAG, "showAd");
        // Any missing piece returns without a callback, so the mediation layer gets no show or
        // dismiss event.
        if (mSplashAd == null || container == null || contextWeakReference == null || contextWeakReference.get() == null) {
            Logger2.logDebug(TAG, "showAd error");
            return;
        }
        final View view = mSplashAd.getView(contextWeakReference.get(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String extra) {
                // A show error ends the splash, so it is reported as a dismiss.
                Logger2.logDebug(TAG, "onAdShowError", code, extra);
                callSplashAdDismiss();
            }

            @Override
            public void onAdClicked() {
                Logger2.logDebug(TAG, "onAdClicked");
                callSplashAdClicked();
            }

            @Override
            public void onAdShowStart() {
                Logger2.logDebug(TAG, "onAdShowStart");
                callSplashAdShow();
            }

            @Override
            public void onAdShowEnd() {
                Logger2.logDebug(TAG, "onAdShowEnd");
                // A normal end is reported as a dismiss, the same as a show error, while a skip
                // goes through its own callback.
                callSplashAdDismiss();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                Logger2.logDebug(TAG, "onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                Logger2.logDebug(TAG, "onDownloadTipsDialogDismiss");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                Logger2.logDebug(TAG, "onDownloadTipsDialogCancel");
            }

            @Override
            public void onSkippedAd() {
                Logger2.logDebug(TAG, "onSkippedAd");
                callSplashAdSkip();
            }
        });
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Clearing first leaves the ad view as the container's only child; the view
                // changes are posted to the main thread.
                container.removeAllViews();
                container.addView(view);
                Logger2.logDebug(TAG, "showAd start");
            }
        });
    }
}
