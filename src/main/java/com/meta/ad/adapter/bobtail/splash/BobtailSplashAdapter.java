/*
 * Loads a Bobtail splash ad, shows it in a container supplied by the caller, and relays the SDK's
 * show, click, close, skip and error events to the SplashAdView2 base. showAd only starts the
 * request, and SplashLoadListener stores the loaded ad. show must come after that, otherwise it
 * fails with AD_NOT_READY. The inherited shown flag allows one successful show per loaded ad.
 */
package com.meta.ad.adapter.bobtail.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adlog.Logger2;

import tellefen.AdSkipRunnable;
import tellefen.SplashAdView2;

import aderror.MetaAdError;

import androidx.annotation.NonNull;

import com.meta.ad.adapter.bobtail.BobtailBiddingAdHolder;
import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;

import installation.MainThreadRunner;

public final class BobtailSplashAdapter extends SplashAdView2 {

    private final String tag = BobtailSplashAdapter.class.getSimpleName();

    /**
     * 加载到的开屏广告
     */
    private ISplashAd splashAd;

    @Override
    public void showAd(Activity activity) {
        String bobtailId = this.adInfo.provider;

        SplashLoadListener listener = new SplashLoadListener();
        AdRequestParam.Builder builder = new AdRequestParam.Builder();
        if (this.adInfo != null) {
            builder.setUnitId(this.adInfo.unitId);
        }
        // Unlike the banner request, no size is set; only the unit id is passed, and only when
        // adInfo is present.
        BobtailApi.get().getRequestManager().loadSplashAd(builder.build(), listener);
    }

    @Override
    public void show(ViewGroup viewGroup, Activity activity) {
        if (activity == null) {
            notifyShowError(MetaAdError.SHOW_AD_ACTIVITY_NULL);
            return;
        }
        if (viewGroup == null) {
            notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }
        // shown is set after the first successful show, so a second call reports AD_NOT_READY even
        // if the SDK ad is still ready.
        boolean ready = splashAd != null && splashAd.isAdReady() && !shown;
        if (!ready) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        View view = splashAd.getSplashView(activity);
        if (view == null) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        // Existing children of the container are removed so the splash view is its only child.
        viewGroup.removeAllViews();
        viewGroup.addView(view);
        final SplashInteractionListener2 listener = new SplashInteractionListener2();
        splashAd.setInteractionListener(listener);
        splashAd.render();
        shown = true;
        String pid = this.adInfo.provider;

    }

    public final class SplashLoadListener implements ISplashAd.SplashAdListener {

        @Override
        public void onError(int code, String message) {
            String tag = BobtailSplashAdapter.this.tag;
            Logger2.logDebug(tag, "onError", code, message);
            notifyLoadFailed(MetaAdError.loadError(code, BobtailSplashAdapter.this.adInfo.provider, message));
        }

        @Override
        public void onTimeout() {
            String tag = BobtailSplashAdapter.this.tag;
            Logger2.logDebug(tag, "onTimeout");
            // A timeout is reported as the adapter's own timeout error, with no SDK code.
            notifyLoadFailed(MetaAdError.ADAPTER_LOAD_TIMEOUT);
        }

        @Override
        public void onAdLoaded(@NonNull ISplashAd adInfo) {
            ISplashAd splashAd = (ISplashAd) adInfo;
            Logger2.logDebug(BobtailSplashAdapter.this.tag, "onRewardVideoAdLoad");
            BobtailSplashAdapter.this.splashAd = splashAd;

            if (BobtailSplashAdapter.this.adInfo.isBidding) {
                // The bidding price and the holder entry are set before notifyLoadSuccess, which
                // lets reportResult later find this ad by uniqueId.
                BobtailSplashAdapter.this.adInfo.price = splashAd.getBiddingECPM();
                // 添加竞价广告
                BobtailBiddingAdHolder.getInstance().putSplashAd(BobtailSplashAdapter.this.adInfo.uniqueId, splashAd);
            }
            // The SDK request id is copied into adInfo before success is reported, so it is
            // already present when success is signalled.
            BobtailSplashAdapter.this.adInfo.requestId = BobtailSplashAdapter.this.splashAd.getRequestId();
            notifyLoadSuccess();
        }

    }

    public final class SplashInteractionListener2 implements IAdInteractionListener.ISplashAdInteractionListener {
        @Override
        public void onAdShow() {
            Logger2.logDebug(tag, "onAdShow");
            // The show event goes to reportAdInfo, while the two closing events below both go to
            // reportClose.
            reportAdInfo();
        }

        @Override
        public void onAdClicked() {
            Logger2.logDebug(tag, "onAdClicked");
            reportClick();
        }

        @Override
        public void onAdShowError(int errCode, String errMsg) {
            Logger2.logDebug(tag, "onAdShowError");
            notifyShowError(MetaAdError.showError(errCode, adInfo.provider, errMsg));
        }

        @Override
        public void onAdClose() {
            Logger2.logDebug(tag, "onAdClose");
            reportClose();
        }

        @Override
        public void onAdTimeOver() {
            Logger2.logDebug(tag, "onAdTimeOver");
            // Running out of display time ends the ad the same way as a close.
            reportClose();
        }

        @Override
        public void onAdSkip() {
            String tag = BobtailSplashAdapter.this.tag;
            // Skipping is handed to AdSkipRunnable on the main thread rather than being handled in
            // this callback.
            MainThreadRunner.post(new AdSkipRunnable(BobtailSplashAdapter.this));
        }
    }

}
