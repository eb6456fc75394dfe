package baiduads;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.meta.ad.adapter.baidu.BaiduBiddingAdHolder;

import aderror.MetaAdError;
import adlog.Logger2;
import installation.MainThreadRunner;
import tellefen.AdSkipTrigger;
import tellefen.InterstitialAdView;

/**
 * Baidu full-screen video as the interstitial (BaiduAdapter.getConfig). showAd loads it, show
 * plays it. Bidding ads are kept in BaiduBiddingAdHolder, as BaiduSplashAd does.
 */
public final class BaiduInterstitialAd extends InterstitialAdView {

    public FullScreenVideoAd fullScreenVideoAd;

    @Override
    public void showAd(Activity activity) {
        fullScreenVideoAd = new FullScreenVideoAd(activity.getApplicationContext(), adInfo.unitId, new BaiduFullScreenListener());
        fullScreenVideoAd.load();
    }

    @Override
    public void show(Activity activity) {
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isReady() || shown) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        fullScreenVideoAd.show();
        shown = true;
        Logger2.logDebug("BaiduInterstitialAd", "showAd", adInfo.provider, adInfo.unitId);
    }

    public final class BaiduFullScreenListener implements FullScreenVideoAd.FullScreenVideoAdListener {

        @Override
        public void onAdLoaded() {
            Logger2.logDebug("BaiduInterstitialAd", "onAdLoaded");
            if (adInfo.isBidding) {
                try {
                    adInfo.price = Integer.parseInt(fullScreenVideoAd.getECPMLevel());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                BaiduBiddingAdHolder.getInstance().putFullVideo(adInfo.uniqueId, fullScreenVideoAd);
            }
            loaded = true;
            notifyLoadSuccess();
        }

        @Override
        public void onAdFailed(String reason) {
            Logger2.logDebug("BaiduInterstitialAd", "onAdFailed", reason);
            notifyLoadFailed(MetaAdError.loadError(0, "baidu", reason));
        }

        @Override
        public void onAdShow() {
            Logger2.logDebug("BaiduInterstitialAd", "onAdShow");
            reportAdInfo();
        }

        @Override
        public void onAdClick() {
            Logger2.logDebug("BaiduInterstitialAd", "onAdClick");
            reportClick();
        }

        @Override
        public void onAdSkip(float progress) {
            Logger2.logDebug("BaiduInterstitialAd", "onAdSkip", progress);
            MainThreadRunner.post(new AdSkipTrigger(BaiduInterstitialAd.this));
        }

        @Override
        public void onAdClose(float progress) {
            Logger2.logDebug("BaiduInterstitialAd", "onAdClose", progress);
            reportClose();
        }


        @Override
        public void playCompletion() {
            Logger2.logDebug("BaiduInterstitialAd", "playCompletion");
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger2.logDebug("BaiduInterstitialAd", "onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger2.logDebug("BaiduInterstitialAd", "onVideoDownloadFailed");
            notifyShowError(MetaAdError.showError(0, "baidu", "videoDownloadFailed"));
        }
    }
}
