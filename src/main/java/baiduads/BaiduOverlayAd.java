package baiduads;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.meta.ad.adapter.baidu.BaiduBiddingAdHolder;

import aderror.MetaAdError;
import adlog.Logger2;
import installation.MainThreadRunner;
import tellefen.OverlayAdSkipRunnable;
import tellefen.OverlayAdView;

/**
 * Baidu reward video (BaiduAdapter.getSource). showAd loads it, show plays it; a verified reward
 * shows the overlay. Bidding ads are kept in BaiduBiddingAdHolder, as BaiduSplashAd does.
 */
public final class BaiduOverlayAd extends OverlayAdView {

    public RewardVideoAd rewardVideoAd;

    @Override
    public void showAd(Activity activity) {
        rewardVideoAd = new RewardVideoAd(activity.getApplicationContext(), adInfo.unitId, new BaiduRewardListener());
        rewardVideoAd.load();
    }

    @Override
    public void show(Activity activity) {
        if (rewardVideoAd == null || !rewardVideoAd.isReady() || shown) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        rewardVideoAd.show();
        shown = true;
        Logger2.logDebug("BaiduRewardVideoAd", "showAd", adInfo.provider, adInfo.unitId);
    }

    public final class BaiduRewardListener implements RewardVideoAd.RewardVideoAdListener {

        @Override
        public void onAdLoaded() {
            Logger2.logDebug("BaiduRewardVideoAd", "onAdLoaded");
            if (adInfo.isBidding) {
                try {
                    adInfo.price = Integer.parseInt(rewardVideoAd.getECPMLevel());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                BaiduBiddingAdHolder.getInstance().putRewardVideo(adInfo.uniqueId, rewardVideoAd);
            }
            loaded = true;
            notifyLoadSuccess();
        }

        @Override
        public void onAdFailed(String reason) {
            Logger2.logDebug("BaiduRewardVideoAd", "onAdFailed", reason);
            notifyLoadFailed(MetaAdError.loadError(0, "baidu", reason));
        }

        @Override
        public void onAdShow() {
            Logger2.logDebug("BaiduRewardVideoAd", "onAdShow");
            reportAdInfo();
        }

        @Override
        public void onAdClick() {
            Logger2.logDebug("BaiduRewardVideoAd", "onAdClick");
            reportClick();
        }

        @Override
        public void onAdSkip(float progress) {
            Logger2.logDebug("BaiduRewardVideoAd", "onAdSkip", progress);
            MainThreadRunner.post(new OverlayAdSkipRunnable(BaiduOverlayAd.this));
        }

        @Override
        public void onAdClose(float progress) {
            Logger2.logDebug("BaiduRewardVideoAd", "onAdClose", progress);
            reportClose();
        }

        @Override
        public void onRewardVerify(boolean verify) {
            Logger2.logDebug("BaiduRewardVideoAd", "onRewardVerify", verify);
            if (verify) {
                showOverlay();
            }
        }

        @Override
        public void playCompletion() {
            Logger2.logDebug("BaiduRewardVideoAd", "playCompletion");
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger2.logDebug("BaiduRewardVideoAd", "onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger2.logDebug("BaiduRewardVideoAd", "onVideoDownloadFailed");
            notifyShowError(MetaAdError.showError(0, "baidu", "videoDownloadFailed"));
        }
    }
}
