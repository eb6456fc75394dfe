/*
 * Adapts the Tencent unified interstitial SDK to the FullScreenAdView lifecycle. showAd only
 * creates and loads the ad, and show displays it later if it is still valid. Load success is
 * reported when rendering succeeds, not when the ad is received. Two inner listeners turn SDK
 * callbacks into the base class's load, show, impression, click and close notifications. For
 * bidding ads, the received price is recorded and the instance is registered with
 * BidResultHandler.
 */
package zenrotec;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import tellefen.FullScreenAdView;
import aderror.MetaAdError;
import adapter.BidResultHandler;
import adlog.Logger2;

public final class TencentInterstitialAd extends FullScreenAdView {

    /**
     * Set by showAd and, for bidding ads, also stored in BidResultHandler, so the same object is
     * reachable from outside this view.
     */
    public UnifiedInterstitialAD adInstance;

    @Override
    public final void showAd(Activity activity) {
        // The inner listeners read adInstance from this object (onADReceive asks it for the eCPM),
        // so it is assigned before loadAD can start callbacks.
        adInstance = new UnifiedInterstitialAD(activity, adInfo.unitId, new InterstitialAdListener());
        adInstance.setMediaListener(new InterstitialVideoListener());
        adInstance.loadAD();
    }

    @Override
    public final void show(Activity context) {
        // Calling show before showAd, or after the ad stops being valid, reports a show error
        // instead of displaying.
        if (adInstance == null) {
            notifyShowError(MetaAdError.AD_NULL);
        } else if (!adInstance.isValid()) {
            notifyShowError(MetaAdError.AD_INVALID);
        } else {
            adInstance.show(context);
            // Set only on this branch, so a failed show leaves the base class's shown flag
            // unchanged.
            shown = true;
        }
    }

    /**
     * Only a video error changes anything: it becomes a show error tagged with adInfo.provider,
     * while the other callbacks just log.
     */
    public final class InterstitialVideoListener implements UnifiedInterstitialMediaListener {

        @Override
        public final void onVideoInit() {
            Logger2.logDebug("TencentInterstitialAd", "onVideoInit");
        }

        @Override
        public final void onVideoLoading() {
            Logger2.logDebug("TencentInterstitialAd", "onVideoLoading");
        }

        @Override
        public final void onVideoReady(long videoDuration) {
            Logger2.logDebug("TencentInterstitialAd", "onVideoReady", videoDuration);
        }

        @Override
        public final void onVideoStart() {
            Logger2.logDebug("TencentInterstitialAd", "onVideoStart");
        }

        @Override
        public final void onVideoPause() {
            Logger2.logDebug("TencentInterstitialAd", "onVideoPause");
        }

        @Override
        public final void onVideoComplete() {
            Logger2.logDebug("TencentInterstitialAd", "onVideoComplete", adInfo);
        }

        @Override
        public final void onVideoError(AdError adError) {
            Logger2.logDebug("TencentInterstitialAd", "onVideoError", adError.getErrorCode(), adError.getErrorMsg(), adInfo);
            notifyShowError(MetaAdError.showError(adError.getErrorCode(), adInfo.provider, adError.getErrorMsg()));
        }

        @Override
        public final void onVideoPageOpen() {
            Logger2.logDebug("TencentInterstitialAd", "onVideoPageOpen");
        }

        @Override
        public final void onVideoPageClose() {
            Logger2.logDebug("TencentInterstitialAd", "onVideoPageClose");
        }
    }

    /**
     * A load ends in onRenderSuccess, which means success, or in onNoAD or onRenderFail, which
     * both mean failure.
     */
    public final class InterstitialAdListener implements UnifiedInterstitialADListener {

        @Override
        public final void onADReceive() {
            Logger2.logDebug("TencentInterstitialAd", "onADReceive", adInfo.unitId);
            // For bidding, the SDK's eCPM becomes adInfo.price and the instance is stored under
            // adInfo.uniqueId for the bid result handler. Non-bidding ads skip both steps.
            if (adInfo.isBidding) {
                adInfo.price = adInstance.getECPM();
                BidResultHandler.BidResultHandlerHolder.INSTANCE.interstitialAds.put(adInfo.uniqueId, adInstance);
            }
        }

        @Override
        public final void onVideoCached() {
            Logger2.logDebug("TencentInterstitialAd", "onVideoCached");
        }

        @Override
        public final void onNoAD(AdError adError) {
            Logger2.logDebug("TencentInterstitialAd", "onNoAD", adError.getErrorCode(), adError.getErrorMsg(), adInfo.unitId);
            // No fill becomes a load failure carrying the SDK's code and message, with
            // adInfo.provider as the source.
            notifyLoadFailed(MetaAdError.loadError(adError.getErrorCode(), adInfo.provider, adError.getErrorMsg()));
        }

        @Override
        public final void onADOpened() {
            Logger2.logDebug("TencentInterstitialAd", "onADOpened");
        }

        @Override
        public final void onADExposure() {
            Logger2.logDebug("TencentInterstitialAd", "onADExposure", adInfo.unitId);
            // The impression is reported on exposure, not in onADOpened.
            reportAdInfo();
        }

        @Override
        public final void onADClicked() {
            Logger2.logDebug("TencentInterstitialAd", "onADClicked", adInfo.unitId);
            reportClick();
        }

        @Override
        public final void onADLeftApplication() {

            Logger2.logDebug("TencentInterstitialAd", "onADLeftApplication");
        }

        @Override
        public final void onADClosed() {
            Logger2.logDebug("TencentInterstitialAd", "onADClosed", adInfo.unitId);
            reportClose();
        }

        @Override
        public final void onRenderSuccess() {
            Logger2.logDebug("TencentInterstitialAd", "onRenderSuccess", adInfo.unitId);
            // Loading counts as done only after rendering.
            notifyLoadSuccess();
        }

        @Override
        public final void onRenderFail() {
            Logger2.logDebug("TencentInterstitialAd", "onRenderFail");
            // A render failure arrives while loading, so it is reported as a load failure.
            notifyLoadFailed(MetaAdError.TENCENT_RENDER_FAIL);
        }
    }
}
