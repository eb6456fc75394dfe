// Stand-in for the Baidu ad SDK's RewardVideoAd (not served by any registry): loading answers
// "no ad" through onAdFailed, posted to the main thread; the ad is never ready.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdSkip(float playProgress);

        void onRewardVerify(boolean verified);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(SplashAd.NO_AD_REASON));
    }

    public boolean isReady() {
        return false;
    }

    public String getECPMLevel() {
        return "";
    }

    public void show() {
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }
}
