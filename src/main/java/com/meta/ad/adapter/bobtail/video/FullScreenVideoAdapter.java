/*
 * Adapts a Bobtail SDK full-screen video ad to the interstitial view base class. showAd sends a
 * load request, and its FullScreenLoadListener stores the loaded ad, copies price and requestId
 * into adInfo, and reports load success or failure. show then plays that stored ad once, attaching
 * a FullScreenInteractionListener that turns SDK playback events into the base class's report and
 * notify calls. show only works after a successful load, because fullScreenAd is set nowhere but
 * onAdLoaded.
 */
package com.meta.ad.adapter.bobtail.video;

import android.app.Activity;

import androidx.annotation.NonNull;

import adlog.Logger2;

import tellefen.InterstitialAdView;
import tellefen.AdSkipTrigger;

import aderror.MetaAdError;

import com.meta.ad.adapter.bobtail.BobtailBiddingAdHolder;
import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;

import installation.MainThreadRunner;

import java.util.Map;

public final class FullScreenVideoAdapter extends InterstitialAdView {
    public final String tag = FullScreenVideoAdapter.class.getSimpleName();
    /**
     * Stays null until a load succeeds, and show checks for that before playing.
     */
    public IFullScreenVideoAd fullScreenAd;

    /**
     * A new instance is bound to the ad just before each playback, and its callbacks read the
     * outer adapter's adInfo.
     */
    public final class FullScreenInteractionListener implements IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener {

        @Override
        public void onAdShow() {
            Logger2.logDebug(tag, "onAdShow", adInfo.provider, adInfo.unitId);
            // The impression is reported when the SDK says the ad is on screen, not when show is
            // called.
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
        public void onClickSkip() {
            // A skip click is posted to the main thread as an AdSkipTrigger for this adapter
            // instead of running on the callback's thread.
            MainThreadRunner.post(new AdSkipTrigger(FullScreenVideoAdapter.this));
        }

        @Override
        public void onShowSkip() {

        }

        @Override
        public void onAdShowError(int code, String message) {
            Logger2.logDebug(tag, "onAdShowError", adInfo.provider, adInfo.unitId);
            notifyShowError(MetaAdError.showError(code, adInfo.provider, message));
        }
    }

    public final class FullScreenLoadListener implements IFullScreenVideoAd.FullScreenVideoListener {
        @Override
        public void onAdLoaded(@NonNull IFullScreenVideoAd baseAdInfo) {
            IFullScreenVideoAd fullScreenAd = (IFullScreenVideoAd) baseAdInfo;
            Logger2.logDebug(tag, "onRewardVideoAdLoad");
            FullScreenVideoAdapter.this.fullScreenAd = fullScreenAd;
            // For bidding slots, the SDK's eCPM becomes adInfo.price and the ad is stored in
            // BobtailBiddingAdHolder under adInfo.uniqueId.
            if (adInfo.isBidding) {
                adInfo.price = fullScreenAd.getBiddingECPM();
                BobtailBiddingAdHolder.getInstance().putFullVideo(adInfo.uniqueId, FullScreenVideoAdapter.this.fullScreenAd);
            }
            // requestId is copied on every load, bidding or not, before success is signalled, so
            // anyone reacting to the success already sees it.
            adInfo.requestId = FullScreenVideoAdapter.this.fullScreenAd.getRequestId();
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
        FullScreenLoadListener fullScreenLoadListener = new FullScreenLoadListener();
        AdRequestParam.Builder builder = new AdRequestParam.Builder();
        // Without adInfo, the request is built with no unit id.
        if (adInfo != null) {
            builder.setUnitId(adInfo.unitId);
        }
        BobtailApi.get().getRequestManager().loadFullScreenVideoAd(builder.build(), fullScreenLoadListener);
    }

    @Override
    public void show(Activity activity) {
        // Any of three cases reports AD_NOT_READY and returns: nothing is loaded, the SDK says the
        // ad isn't ready, or this adapter has already shown it.
        if (!(fullScreenAd != null && fullScreenAd.isAdReady() && !this.shown)) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }

        FullScreenInteractionListener fullScreenInteractionListener = new FullScreenInteractionListener();
        fullScreenAd.setInteractionListener(fullScreenInteractionListener);
        AdVideoPlayParam.Builder builder = new AdVideoPlayParam.Builder();
        Map<String, Object> extras = this.extras;
        // The game_pkg value from extras, converted with String.valueOf, is passed as the game
        // package name; a null map or missing key sends "".
        builder.setGamePackageName(extras != null && extras.get("game_pkg") != null ? String.valueOf(extras.get("game_pkg")) : "");
        fullScreenAd.showAd(activity, builder.build());
        // Set after the ad is handed to the SDK, so a second call fails the guard above.
        shown = true;
    }
}
