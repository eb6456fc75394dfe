/*
 * Adapts a Bobtail SDK rewarded video ad to the overlay view base class. showAd sends a load
 * request, and its RewardLoadListener stores the loaded ad, copies price and requestId into
 * adInfo, and reports load success or failure. show then plays that stored ad once, attaching a
 * RewardInteractionListener that maps SDK playback events onto the base class's report calls. When
 * the SDK reports the reward, the listener calls showOverlay. show only works after a successful
 * load, because rewardAd is set nowhere but onAdLoaded.
 */
package com.meta.ad.adapter.bobtail.video;

import android.app.Activity;

import androidx.annotation.NonNull;

import adlog.Logger2;

import tellefen.OverlayAdView;

import aderror.MetaAdError;

import com.meta.ad.adapter.bobtail.BobtailBiddingAdHolder;
import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;

import java.util.Map;

public final class RewardVideoAdapter extends OverlayAdView {
    public final String tag = RewardVideoAdapter.class.getSimpleName();
    /**
     * Stays null until a load succeeds, and show checks for that before playing.
     */
    public IRewardVideoAd rewardAd;

    /**
     * A new instance is bound to the ad just before each playback, and its callbacks read the
     * outer adapter's adInfo.
     */
    public final class RewardInteractionListener implements IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener {
        @Override
        public void onAdShow() {
            Logger2.logDebug(tag, "onAdShow", adInfo.provider, adInfo.unitId);
            reportAdInfo();
        }

        @Override
        public void onAdClicked() {
            Logger2.logDebug(tag, "onAdClicked", adInfo.provider, adInfo.unitId);
            reportClick();
        }

        @Override
        public void onAdComplete() {
            Logger2.logDebug(tag, "onAdComplete", adInfo.provider, adInfo.unitId);
        }

        @Override
        public void onAdClose() {
            Logger2.logDebug(tag, "onAdClose", adInfo.provider, adInfo.unitId);
            reportClose();
        }

        @Override
        public void onVideoReward() {
            Logger2.logDebug(tag, "onVideoReward", adInfo.provider, adInfo.unitId);
            // The reward event is the only callback that calls showOverlay; completion and close
            // do not.
            showOverlay();
        }

        @Override
        public void onAdShowError(int code, String message) {
            Logger2.logDebug(tag, "onAdShowError", adInfo.provider, adInfo.unitId);
            notifyShowError(MetaAdError.showError(code, adInfo.provider, message));
        }
    }

    public final class RewardLoadListener implements IRewardVideoAd.RewardVideoListener {
        @Override
        public void onAdLoaded(@NonNull IRewardVideoAd baseAdInfo) {
            IRewardVideoAd rewardVideoAd = (IRewardVideoAd) baseAdInfo;
            Logger2.logDebug(tag, "onRewardVideoAdLoad");
            RewardVideoAdapter.this.rewardAd = rewardVideoAd;
            // For bidding slots, the SDK's eCPM becomes adInfo.price and the ad is stored in
            // BobtailBiddingAdHolder under adInfo.uniqueId.
            if (adInfo.isBidding) {
                adInfo.price = rewardVideoAd.getBiddingECPM();
                BobtailBiddingAdHolder.getInstance().putRewardVideo(adInfo.uniqueId, rewardAd);
            }
            // requestId is copied on every load before success is signalled, so anyone reacting to
            // the success already sees it.
            adInfo.requestId = rewardVideoAd.getRequestId();
            notifyLoadSuccess();
        }

        @Override
        public void onError(int code, String message) {
            Logger2.logDebug(tag, "onError", code, message);
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Only starts a load through the SDK request manager; playback happens in show.
        RewardVideoAdapter.RewardLoadListener rewardLoadListener = new RewardVideoAdapter.RewardLoadListener();
        AdRequestParam.Builder builder = new AdRequestParam.Builder();
        // Without adInfo, the request is built with no unit id.
        if (adInfo != null) {
            builder.setUnitId(adInfo.unitId);
        }
        BobtailApi.get().getRequestManager().loadRewardVideoAd(builder.build(), rewardLoadListener);
    }

    @Override
    public void show(Activity activity) {
        // Any of three cases reports AD_NOT_READY and returns: nothing is loaded, the SDK says the
        // ad isn't ready, or this adapter has already shown it.
        if (!(rewardAd != null && rewardAd.isAdReady() && !this.shown)) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }

        RewardVideoAdapter.RewardInteractionListener rewardInteractionListener = new RewardVideoAdapter.RewardInteractionListener();
        rewardAd.setInteractionListener(rewardInteractionListener);
        AdVideoPlayParam.Builder builder = new AdVideoPlayParam.Builder();
        Map<String, Object> extras = this.extras;
        // The game_pkg value from extras, converted with String.valueOf, is passed as the game
        // package name; a null map or missing key sends "".
        builder.setGamePackageName(extras != null && extras.get("game_pkg") != null ? String.valueOf(extras.get("game_pkg")) : "");
        rewardAd.showAd(activity, builder.build());
        // Set after the ad is handed to the SDK, so a second call fails the guard above.
        shown = true;
    }
}
