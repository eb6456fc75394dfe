/*
 * Loads and shows one full-screen video ad through the mediation SDK under the FullScreenAdView
 * contract. showAd only requests the ad; FullScreenLoadListener stores the result in fullScreenAd
 * and signals load success or failure, so show must come after a successful load. show attaches
 * FullScreenAdListener. When the ad is displayed, that listener copies ecpm, slot and ranking data
 * into adInfo and reports bid results and ad info; when the ad is closed, it reports the close and
 * destroys the mediation manager. fullScreenAd is the state shared by all these paths.
 */
package adapter.gromore;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import adlog.Logger2;
import aderror.MetaAdError;
import tellefen.FullScreenAdView;

public final class GroMoreInterstitialAd extends FullScreenAdView {

    /**
     * Null until a load callback stores an ad; both load callbacks overwrite it, and isAdReady,
     * show and the show listener read it.
     */
    public TTFullScreenVideoAd fullScreenAd;


    @Override
    public void showAd(Activity activity) {
        String unitId = adInfo.unitId;
        FullScreenLoadListener nativeTemplateListener = new FullScreenLoadListener();
        // Requests a single ad, muted at volume 0.7 with bid notification on; results arrive in
        // nativeTemplateListener.
        TTAdSdk.getAdManager()
                .createAdNative(activity)
                .loadFullScreenVideoAd(
                        new AdSlot.Builder()
                                .setCodeId(adInfo.unitId)
                                .setAdCount(1)
                                .setMediationAdSlot(new MediationAdSlot.Builder()
                                        .setMuted(true)
                                        .setVolume(0.7f)
                                        .setBidNotify(true)
                                        .build()).setOrientation(1)
                                .build(),
                        nativeTemplateListener);
    }

    @Override
    public void show(Activity context) {
        // Without a ready ad the caller gets AD_NOT_READY and shown stays unchanged.
        boolean adReady = isAdReady();
        if (!adReady) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        // Attached before showing so display, click and close callbacks reach this object.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenAdListener());
        fullScreenAd.showFullScreenVideoAd(context);
        shown = true;
        String unitId = adInfo.unitId;
    }

    public boolean isAdReady() {
        return fullScreenAd != null && fullScreenAd.getMediationManager().isReady();
    }

    public final class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

        @Override
        public void onError(int code, String message) {
            Logger2.logDebug("GroMoreInterstitialAd", "onError", adInfo.unitId, code, message);
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }

        @Override
        public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
            Logger2.logDebug("GroMoreInterstitialAd", "onFullScreenVideoAdLoad", adInfo.unitId);
            // Stored first because isAdReady reads the field.
            fullScreenAd = ad;
            if (isAdReady()) {
                notifyLoadSuccess();
            } else {
                // An ad that arrives but whose mediation manager is not ready is treated as a load
                // failure.
                notifyLoadFailed(MetaAdError.GROMORE_AD_NOT_READY);
            }
        }

        /**
         * 广告素材加载到内存
         */
        @Override
        public void onFullScreenVideoCached() {
            Logger2.logDebug("GroMoreInterstitialAd", "onFullScreenVideoCached", adInfo.unitId);
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            Logger2.logDebug("GroMoreInterstitialAd", "onFullScreenVideoCached");
            // The cached variant replaces the stored ad with the one passed in, without signalling
            // load again.
            fullScreenAd = ad;
        }
    }

    public final class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        @Override
        public void onAdVideoBarClick() {
            Logger2.logDebug("GroMoreInterstitialAd", "onAdVideoBarClick", adInfo.unitId);
            reportClick();
        }

        @Override
        public void onSkippedVideo() {
            Logger2.logDebug("GroMoreInterstitialAd", "onSkippedVideo", adInfo.unitId);
        }

        /**
         * 广告播放完成回调
         */
        @Override
        public void onVideoComplete() {
            Logger2.logDebug("GroMoreInterstitialAd", "onVideoComplete", adInfo.unitId);
        }

        /**
         * 广告显示回调
         */
        @Override
        public void onAdShow() {
            Logger2.logDebug("GroMoreInterstitialAd", "onAdShow", adInfo.unitId);
            // Read from the ad stored at load; when no ecpm info is available the whole block is
            // skipped and price, slot and requestId keep their values.
            MediationAdEcpmInfo showAd = fullScreenAd.getMediationManager().getShowEcpm();
            if (showAd != null) {
                Logger2.logDebug("GroMoreInterstitialAd", "getPreEcpm", showAd.getEcpm());
                //当前广告的adn名称
                Logger2.logDebug("GroMoreInterstitialAd", "getAdnName", showAd.getSdkName());
                //当前广告的获取类型（是否是竟价广告）
                Logger2.logDebug("GroMoreInterstitialAd", "getReqBiddingType", showAd.getReqBiddingType());
                //adspot广告位的id
                adInfo.detailUnitId = showAd.getSlotId();
                InterstitialAdManager adManager = InterstitialAdManager.Holder.INSTANCE;
                adManager.sendBidResult(showAd.getReqBiddingType(), adInfo.uniqueId, showAd.getSdkName(), showAd.getEcpm());
                // Only when the network name equals this literal is requestId taken from the
                // manager's cache, keyed by uniqueId.
                if ("Bobtail".equals(showAd.getSdkName())) {
                    adInfo.requestId = adManager.getCachedValue(adInfo.uniqueId);
                }
                try {
                    // The ecpm arrives as text: "12.5" gives a price of 12.5, while text that is
                    // not a number leaves price as it was.
                    adInfo.price = Float.parseFloat(showAd.getEcpm());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (fullScreenAd.getMediaExtraInfo() != null) {
                Object type = fullScreenAd.getMediaExtraInfo().get("live_room");
                Logger2.logDebug("GroMoreInterstitialAd", "type", type);
                // Any non-null value under the live_room key sets rank to 2; otherwise rank is
                // untouched.
                if (type != null) {
                    adInfo.rank = 2;
                }
            } else {
                Logger2.logDebug("GroMoreInterstitialAd", "getMediaExtraInfo == null");
            }
            // Runs after the fields above are filled so the report carries them.
            reportAdInfo();
        }

        /**
         * 广告关闭的回调
         */
        @Override
        public void onAdClose() {
            Logger2.logDebug("GroMoreInterstitialAd", "onAdClose", adInfo.unitId);
            reportClose();
            Logger2.logDebug("GroMoreInterstitialAd", "destroy");
            if (fullScreenAd != null) {
                // The close is reported before the ad's mediation manager is destroyed.
                fullScreenAd.getMediationManager().destroy();
            }
        }
    }
}
