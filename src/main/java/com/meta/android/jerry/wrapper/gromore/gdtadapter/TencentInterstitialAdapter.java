/*
 * Adapts the GDT UnifiedInterstitialAD to the mediation framework's custom interstitial loader.
 * load needs an Activity context and creates the ad with a muted video option. It maps the
 * exposure, click, close, leave-app and load callbacks to the framework, then starts loadAD on the
 * main thread in client bidding or on the calling thread otherwise. onADReceive and onNoAD set
 * isLoadSuccess, which showAd requires before posting show to the main thread. In client bidding,
 * receiveBidResult passes win or loss prices on to the ad.
 */
package com.meta.android.jerry.wrapper.gromore.gdtadapter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import aderror.MetaAdError;

import java.util.Map;

import com.meta.android.bobtail.util.AsyncTaskP;
import installation.MainThreadRunner;

import adlog.Logger2;

public final class TencentInterstitialAdapter extends MediationCustomInterstitialLoader {

    private static final String TAG = "GM_TencentInterstitial";

    /**
     * Replaced on each load; the callbacks, bid notices and show all use the current instance.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * True only after onADReceive and false again after onNoAD; showAd does nothing while it is
     * false.
     */
    private boolean isLoadSuccess;

    private void showAdInMainThread(final Activity activity) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show(activity);
            }
        });
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig gmCustomServiceConfig) {
        Logger2.logDebug(TAG, "load");
        // instanceof also rejects null, so a null or non-Activity context fails with the parameter
        // error before the cast below.
        if (!(context instanceof Activity)) {
            callLoadFail(MetaAdError.GROMORE_LOAD_PARAM_ERROR.code, MetaAdError.GROMORE_LOAD_PARAM_ERROR.message);
            return;
        }

        interstitialAd = new UnifiedInterstitialAD((Activity) context, gmCustomServiceConfig.getADNNetworkSlotId(), new UnifiedInterstitialADListener() {

            //条广告曝光回调
            @Override
            public void onADExposure() {
                Logger2.logDebug(TAG, "onADExposure");
                callInterstitialShow();
            }

            //广告点击回调
            @Override
            public void onADClicked() {
                Logger2.logDebug(TAG, "onADClicked");
                callInterstitialAdClick();
            }

            //广告关闭回调
            @Override
            public void onADClosed() {
                Logger2.logDebug(TAG, "onADClosed");
                callInterstitialClosed();
            }

            @Override
            public void onADLeftApplication() {
                Logger2.logDebug(TAG, "onADLeftApplication");
                callInterstitialAdLeftApplication();
            }

            //广告打开回调
            @Override
            public void onADOpened() {
                Logger2.logDebug(TAG, "onADOpened");
            }

            //广告接收到数据
            @Override
            public void onADReceive() {
                Logger2.logDebug(TAG, "onADReceive",isClientBidding());
                isLoadSuccess = true;

                // Client bidding
                if (isClientBidding()) {
                    // In client bidding the success report carries the ad's ECPM, or 0.0 when the
                    // ad is null.
                    double ecpm = interstitialAd != null ? interstitialAd.getECPM() : 0.0;
                    callLoadSuccess(ecpm);
                    Logger2.logDebug(TAG, "callLoadSuccess", ecpm);
                } else {
                    callLoadSuccess();
                }
            }

            //广告视频缓存
            @Override
            public void onVideoCached() {
                Logger2.logDebug(TAG, "onVideoCached");
            }

            //广告渲染成功
            @Override
            public void onRenderSuccess() {
                Logger2.logDebug(TAG, "onRenderSuccess");
            }

            //广告渲染失败
            @Override
            public void onRenderFail() {
                Logger2.logDebug(TAG, "onRenderFail");
            }


            @Override
            public void onNoAD(AdError adError) {
                Logger2.logDebug(TAG, "onNoAD", adError.getErrorCode(), adError.getErrorMsg());
                // Cleared before the failure is reported, so a later showAd call stays silent.
                isLoadSuccess = false;
                callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        });

        //视频播放配置
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true)
                .build();
        // The option built above mutes auto-play and the detail page and sets auto-play policy 1;
        // it is applied before loadAD starts.
        interstitialAd.setVideoOption(videoOption);

        // Client bidding
        if (isClientBidding()) {
            // Client-bidding loads post loadAD to the main thread; other loads call it on the
            // current thread.
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAD();
                }
            });
        } else {
            interstitialAd.loadAD();
        }
        Logger2.logDebug(TAG, "load id", gmCustomServiceConfig.getADNNetworkName(), gmCustomServiceConfig.getADNNetworkSlotId());
    }

    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int loseReason, Map<String, Object> extraInfo) {
        super.receiveBidResult(isWin, winPrice, loseReason, extraInfo);
        Logger2.logDebug(TAG, "receiveBidResult", isWin, winPrice, loseReason);
        if (isClientBidding() && interstitialAd != null) {
            if (isWin) {
                // winPrice is truncated to int for both notices, so 120.8 is sent as 120; a loss
                // also passes a fixed 1 and the literal "WinAdnID".
                interstitialAd.sendWinNotification((int) winPrice);
            } else {
                interstitialAd.sendLossNotification((int) winPrice, 1, "WinAdnID");
            }
        }
    }

    @Override
    public void showAd(final Activity activity) {
        Logger2.logDebug(TAG, "showAd");
        // Without a received ad the call returns silently, with no error callback.
        if (isLoadSuccess && interstitialAd != null) {
            if (isClientBidding()) {
                // In client bidding the show passes through a parallel task before reaching the
                // main thread; otherwise it is posted directly.
                AsyncTaskP.executeParallel(new Runnable() {
                    @Override
                    public void run() {
                        showAdInMainThread(activity);
                    }
                });
            } else {
                Logger2.logDebug(TAG, "showAd start2");
                showAdInMainThread(activity);
            }
            Logger2.logDebug(TAG, "showAd end");
        }
    }
}
