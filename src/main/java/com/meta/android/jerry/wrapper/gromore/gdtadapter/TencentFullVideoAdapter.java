/*
 * Adapts the GDT UnifiedInterstitialAD full-screen video to the mediation framework's custom
 * full-video loader. load creates a new ad for the slot, resets isLoadSuccess, and wires the ad
 * and media callbacks to the framework's load, show, click, close, complete and error callbacks.
 * isLoadSuccess turns true only in onADReceive, and isReadyCondition checks it together with
 * videoAd. In client bidding the load runs on a parallel background task, the success report
 * carries the ad's ECPM, and both received and failed ads are recorded in the shared
 * InterstitialAdManager under the slot's ext string. showAd always posts showFullScreenAD to the
 * main thread.
 */
package com.meta.android.jerry.wrapper.gromore.gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ad.bean.AdExecutor;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import adapter.gromore.InterstitialAdManager;

import aderror.MetaAdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import com.meta.android.bobtail.util.AsyncTaskP;
import installation.MainThreadRunner;

import adlog.Logger2;

public final class TencentFullVideoAdapter extends MediationCustomFullVideoLoader {

    private static final String TAG = "GM_TencentFullVideo";
    /**
     * Replaced on every load; the listeners and showAdInMainThread use whichever instance is
     * current when they run.
     */
    private UnifiedInterstitialAD videoAd;
    /**
     * Written by load and the SDK callbacks and read inside the AdExecutor task, so it is volatile
     * to make writes visible across threads.
     */
    private volatile boolean isLoadSuccess;

    /**
     * Auto-play muting is turned off, so full-video playback starts with sound.
     */
    private VideoOption createVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(false);
        return builder.build();
    }

    /**
     * videoAd is read when the Runnable runs on the main thread, not when it is posted, so a newer
     * load in between would show the newer ad.
     */
    private void showAdInMainThread(final Activity activity) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                videoAd.showFullScreenAD(activity);
            }
        });
    }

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

        // Readiness here means that videoAd is non-null and the latest load received an ad.
        Future<MediationConstant.AdIsReadyStatus> loadSdk = AdExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if ((videoAd != null) && isLoadSuccess) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        MediationConstant.AdIsReadyStatus adIsReadyStatus;
        try {
            // Waits at most 500 ms for the AdExecutor task; a timeout or failure falls through to
            // not ready.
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
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig gmCustomServiceConfig) {
        Logger2.logDebug(TAG, "load");
        // A null context or config fails the load at once; context is later cast to Activity, so
        // any other Context type would throw ClassCastException.
        if (context == null || gmCustomServiceConfig == null) {
            callLoadFail(MetaAdError.GROMORE_LOAD_PARAM_ERROR.code, MetaAdError.GROMORE_LOAD_PARAM_ERROR.message);
            return;
        }


        // unique_id stays empty unless the slot carries an ext string, and while it is empty
        // nothing is recorded in InterstitialAdManager.
        String unique_id = "";
        if (adSlot != null && adSlot.getExt() != null) {
            unique_id = adSlot.getExt();
            Logger2.logDebug(TAG, "unique_id", unique_id);
        }

        final String finalUniqueId = unique_id;
        // Reset before the new ad is created, so an earlier success does not count as ready for
        // this load.
        isLoadSuccess = false;

        videoAd = new UnifiedInterstitialAD((Activity) context, gmCustomServiceConfig.getADNNetworkSlotId(), new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                // Readiness is marked before any success report reaches the framework.
                isLoadSuccess = true;
                boolean isClientBidding = isClientBidding();
                if (isClientBidding) {
                    // The ECPM comes from the ad and falls back to 0 if videoAd is null.
                    double ecpm = videoAd != null ? videoAd.getECPM() : 0;
                    callLoadSuccess(ecpm);
                    InterstitialAdManager adManager = InterstitialAdManager.Holder.INSTANCE;
                    if (!TextUtils.isEmpty(finalUniqueId) && videoAd != null) {
                        // A received ad is stored under its unique id, with TRUE in lossAdFlags.
                        adManager.interstitialAds.put(finalUniqueId, videoAd);
                        adManager.lossAdFlags.put(videoAd, Boolean.TRUE);
                    }
                } else {
                    callLoadSuccess();
                }

            }

            @Override
            public void onVideoCached() {
                Logger2.logDebug(TAG, "onVideoCached");
                callAdVideoCache();
            }

            @Override
            public void onNoAD(AdError adError) {
                int code = adError.getErrorCode();
                String msg = adError.getErrorMsg();
                // Failure is reported first; in client bidding the failed ad is still stored under
                // its unique id, flagged FALSE.
                callLoadFail(code, msg);
                if (isClientBidding()) {
                    InterstitialAdManager adManager = InterstitialAdManager.Holder.INSTANCE;
                    if (!TextUtils.isEmpty(finalUniqueId) && videoAd != null) {
                        adManager.interstitialAds.put(finalUniqueId, videoAd);
                        adManager.lossAdFlags.put(videoAd, Boolean.FALSE);
                    }
                }
            }

            @Override
            public void onADOpened() {
                Logger2.logDebug(TAG, "onADOpened");
            }

            @Override
            public void onADExposure() {
                Logger2.logDebug(TAG, "onADExposure");
                // Exposure, not onADOpened, is what reports the ad as shown to the framework.
                callFullVideoAdShow();

            }

            @Override
            public void onADClicked() {
                Logger2.logDebug(TAG, "onADClicked");
                callFullVideoAdClick();
            }

            @Override
            public void onADLeftApplication() {
                Logger2.logDebug(TAG, "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Logger2.logDebug(TAG, "onADClosed");
                callFullVideoAdClosed();
            }

            @Override
            public void onRenderSuccess() {
                Logger2.logDebug(TAG, "onRenderSuccess");
            }

            @Override
            public void onRenderFail() {
                Logger2.logDebug(TAG, "onRenderFail");
            }
        });
        //set video option
        videoAd.setVideoOption(createVideoOption());
        // Of the media events, only completion and video error reach the framework; the rest are
        // only logged.
        videoAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                Logger2.logDebug(TAG, "onVideoInit");
            }

            @Override
            public void onVideoLoading() {
                Logger2.logDebug(TAG, "onVideoLoading");
            }

            @Override
            public void onVideoReady(long videoDuration) {
                Logger2.logDebug(TAG, "onVideoReady", videoDuration);
            }

            @Override
            public void onVideoStart() {
                Logger2.logDebug(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Logger2.logDebug(TAG, "onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                Logger2.logDebug(TAG, "onVideoComplete");
                callFullVideoComplete();
            }

            @Override
            public void onVideoError(AdError adError) {
                Logger2.logDebug(TAG, "onVideoError", adError);
                callFullVideoError();
            }

            @Override
            public void onVideoPageOpen() {
                Logger2.logDebug(TAG, "onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose() {
                Logger2.logDebug(TAG, "onVideoPageClose");
            }
        });

        // Client bidding
        if (isClientBidding()) {
            // In client bidding loadFullScreenAD runs on a parallel background task instead of the
            // calling thread.
            AsyncTaskP.executeParallel(new Runnable() {
                @Override
                public void run() {
                    videoAd.loadFullScreenAD();
                }
            });
        } else {
            videoAd.loadFullScreenAD();
        }
        Logger2.logDebug(TAG, "load id", gmCustomServiceConfig.getADNNetworkName(), gmCustomServiceConfig.getADNNetworkSlotId());
    }

    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int loseReason, Map<String, Object> extraInfo) {
        // Bid results go only to the superclass and the log; the ad itself is not notified here.
        super.receiveBidResult(isWin, winPrice, loseReason, extraInfo);
        Logger2.logDebug(TAG, "receiveBidResult", isWin, winPrice, loseReason);
    }

    @Override
    public void showAd(final Activity activity) {
        Logger2.logDebug(TAG, "showAd1 isReady", "isClientBidding", isClientBidding());
        // In client bidding the show passes through a parallel task and then the main thread;
        // outside it, videoAd must be non-null, or a full-video error is reported instead.
        if (isClientBidding()) {
            AsyncTaskP.executeParallel(new Runnable() {
                @Override
                public void run() {
                    showAdInMainThread(activity);
                }
            });
        } else if (videoAd != null) {
            Logger2.logDebug(TAG, "showAd start2");
            showAdInMainThread(activity);
        } else {
            callFullVideoError();
        }

    }
}
