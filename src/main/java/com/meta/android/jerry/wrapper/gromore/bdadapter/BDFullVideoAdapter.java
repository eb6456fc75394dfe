/*
 * Bridges a third-party full-screen video ad into the mediation framework's custom full-video
 * loader. load builds a FullScreenVideoAd from the slot id in the service config, and its listener
 * turns each SDK event into the matching framework callback. The single fullScreenVideoAd field is
 * shared by load, the readiness check, bid-result reporting and showAd, so those methods act only
 * once load has created it. Under bidding type 1, the load result carries a price parsed from the
 * SDK, and receiveBidResult later reports the win or loss back to the same ad object.
 */
package com.meta.android.jerry.wrapper.gromore.bdadapter;

import android.app.Activity;
import android.content.Context;

import ad.bean.AdExecutor;

import aderror.MetaAdError;

import adlog.Logger2;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 百度全屏视频适配器
 */
public class BDFullVideoAdapter extends MediationCustomFullVideoLoader {

    private static final String TAG = "GM_BDFullScreenVideo";

    /**
     * Null until load gets past its argument check, and replaced on every later load; every other
     * method checks it for null before use.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Bidding type 1 makes onAdLoaded report a parsed price and makes receiveBidResult notify the
     * SDK; any other type reports a plain load success.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness test runs on AdExecutor, not on the calling thread.
        Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(() -> {
            if (fullScreenVideoAd != null && fullScreenVideoAd.isReady()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            // The caller waits at most 500 ms; a timeout, interruption or task failure falls into
            // the catch below, so a slow check reads as not ready instead of blocking.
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

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        // A missing context or config is reported as a load failure with the framework's parameter
        // error, and no ad is created.
        if (context == null || serviceConfig == null) {
            MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(error.code, error.message);
            return;
        }

        // The SDK receives the application context rather than the given one, so the ad is not
        // tied to a single activity's context.
        fullScreenVideoAd = new FullScreenVideoAd(context.getApplicationContext(), serviceConfig.getADNNetworkSlotId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void playCompletion() {
                Logger2.logDebug(TAG, "playCompletion");
                callFullVideoComplete();
            }

            @Override
            public void onAdSkip(float progress) {
                Logger2.logDebug(TAG, "onAdSkip: " + progress);
                callFullVideoSkippedVideo();
            }

            @Override
            public void onAdClose(float progress) {
                Logger2.logDebug(TAG, "onAdClose" + progress);
                callFullVideoAdClosed();
            }

            @Override
            public void onAdShow() {
                Logger2.logDebug(TAG, "onAdShow");
                callFullVideoAdShow();
            }

            @Override
            public void onAdClick() {
                Logger2.logDebug(TAG, "onAdClick");
                callFullVideoAdClick();
            }

            @Override
            public void onAdFailed(String reason) {
                Logger2.logDebug(TAG, "onAdFailed", reason);
                // SDK failures arrive without a code, so 0 is sent along with the SDK's reason
                // text.
                callLoadFail(0, reason);
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logDebug(TAG, "onVideoDownloadSuccess, isReady=" + fullScreenVideoAd.isReady());
                // Completion of the video download is reported as a cache event, separate from
                // load success.
                callAdVideoCache();
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logDebug(TAG, "onVideoDownloadFailed");
                // A failed download surfaces as a playback error, not as a load failure.
                callFullVideoError();
            }

            @Override
            public void onAdLoaded() {
                Logger2.logDebug(TAG, "onAdLoaded");
                if (isClientBidding()) {
                    try {
                        // getECPMLevel returns a string: "350" parses to 350 and becomes the bid
                        // price, while a null or non-numeric value throws and turns the load into
                        // a failure whose message is the exception text.
                        int ecpm = Integer.parseInt(fullScreenVideoAd.getECPMLevel());
                        callLoadSuccess(ecpm);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        callLoadFail(0, String.valueOf(t));
                    }
                } else {
                    callLoadSuccess();
                }

            }
        });
        // The field is assigned before load() starts, so the listener and the other methods see
        // this ad.
        fullScreenVideoAd.load();
    }

    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int loseReason, Map<String, Object> extra) {
        // The superclass is told first; the SDK is notified only under client bidding and only
        // once an ad exists.
        super.receiveBidResult(isWin, winPrice, loseReason, extra);
        Logger2.logDebug(TAG, "receiveBidResult", isWin, winPrice, loseReason);
        if (isClientBidding() && fullScreenVideoAd != null) {
            if (isWin) {
                // A win reports the ad's own price level back to the SDK, not winPrice.
                fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
            } else {
                // Every loss is reported with the same fixed code, whatever loseReason holds.
                fullScreenVideoAd.biddingFail("203");
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        Logger2.logDebug(TAG, "showAd", fullScreenVideoAd);

        // Showing needs a ready ad; otherwise the framework gets a playback error instead of a
        // show callback.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isReady()) {
            fullScreenVideoAd.show();
        } else {
            callFullVideoError();
        }
    }
}
