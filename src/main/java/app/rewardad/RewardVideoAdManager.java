package app.rewardad;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import adlog.Logger2;
import aderror.MetaAdError;
import adreport.AdEventReporter;
import adreport.AdEvents;
import bidding.reflect.AppInfoExtractor;
import installation.MainThreadRunner;
import tellefen.OverlayAdView;
import tellefen.OverlayAdSkipRunnable;

import java.util.HashMap;
import java.util.Map;

/**
 * Toutiao reward video (LanvoDex.getSource). showAd loads the ad, show plays it; the reward
 * arriving shows the overlay. Reports as FullScreenAdLoader does for the full-screen video.
 */
public final class RewardVideoAdManager extends OverlayAdView {
    public final String TAG = RewardVideoAdManager.class.getSimpleName();
    public TTRewardVideoAd ad;
    public Map<String, String> mediaInfo;

    @Override
    public final void showAd(Activity activity) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setAdloadSeq(adInfo.sortWeight)
                .setPrimeRit(String.valueOf(adInfo.pos))
                .setOrientation(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new RewardLoadListener());
    }

    @Override
    public final void show(Activity activity) {
        if (this.ad == null || shown) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        this.ad.setRewardAdInteractionListener(new RewardInteractionListener());
        this.ad.showRewardVideoAd(activity);
        shown = true;
    }

    public final class RewardLoadListener implements TTAdNative.RewardVideoAdListener {

        @Override
        public void onError(int code, String message) {
            Logger2.logDebug(TAG, "onError", code, message);
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd loadedAd) {
            if (loadedAd == null) {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                return;
            }
            ad = loadedAd;
            if (ad.getMediaExtraInfo() != null) {
                Object proType = ad.getMediaExtraInfo().get("pro_type");
                if (proType instanceof Integer) {
                    adInfo.rank = (Integer) proType;
                }
            }
            loaded = true;
            notifyLoadSuccess();
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                mediaInfo = AppInfoExtractor.AppInfoHolder.instance.extractAppInfo(ad);
                mediaInfo.put("interaction_type", String.valueOf(ad.getInteractionType()));
                AdEventReporter.reportAdEventWithTags(RewardVideoAdManager.this, mediaInfo);
            }
        }

        @Override
        public void onRewardVideoCached() {
            Logger2.logDebug(TAG, "onRewardVideoCached");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd cachedAd) {
            Logger2.logDebug(TAG, "onRewardVideoCached");
        }
    }

    public final class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onAdShow() {
            Logger2.logDebug(TAG, "onAdShow", adInfo.provider, adInfo.unitId);
            reportAdInfo();
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                AdEventReporter.reportAdEventWithExtras(RewardVideoAdManager.this, mediaInfo);
            }
        }

        @Override
        public void onAdVideoBarClick() {
            reportClick();
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get() && !clickReported) {
                clickReported = true;
                AdEventReporter.sendEvent(AdEvents.thirdAdClick, RewardVideoAdManager.this, new HashMap<>(mediaInfo));
            }
        }

        @Override
        public void onAdClose() {
            Logger2.logDebug(TAG, "onAdClose", adInfo.provider, adInfo.unitId);
            reportClose();
        }

        @Override
        public void onVideoComplete() {
            Logger2.logDebug(TAG, "onVideoComplete", adInfo.unitId);
        }

        @Override
        public void onVideoError() {
            Logger2.logDebug(TAG, "onVideoError", adInfo.unitId);
            notifyShowError(MetaAdError.TT_REWARD_VIDEO_ERROR);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        }

        @Override
        public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
            Logger2.logDebug(TAG, "onRewardArrived", adInfo.unitId);
            showOverlay();
        }

        @Override
        public void onSkippedVideo() {
            MainThreadRunner.post(new OverlayAdSkipRunnable(RewardVideoAdManager.this));
        }
    }
}
