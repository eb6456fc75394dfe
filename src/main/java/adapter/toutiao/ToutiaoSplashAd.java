/*
 * Loads a splash ad through the SDK and places its view into a host container once. showAd sends
 * the request; SplashLoadListener stores the ad, copies an integer pro_type into adInfo.rank and
 * signals load success or failure. show checks that an ad exists and was not shown yet, attaches
 * SplashInteractionListener2 and swaps the ad view into the container. That listener reports
 * clicks, display and the end of the ad.
 */
package adapter.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import aderror.MetaAdError;
import adlog.Logger2;
import tellefen.AdSkipRunnable;
import tellefen.SplashAdView2;
import installation.MainThreadRunner;

public final class ToutiaoSplashAd extends SplashAdView2 {
    public final String tag = ToutiaoSplashAd.class.getSimpleName();
    public TTSplashAd splashAd;

    @Override
    public void showAd(Activity context) {
        String provider = adInfo.provider;
        SplashLoadListener splashLoadListener = new SplashLoadListener();
        // The request asks for images of 1080 by 1920 and passes adInfo.sortWeight to setAdloadSeq
        // and adInfo.pos, as a string, to setPrimeRit.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(new AdSlot.Builder()
                .setCodeId(adInfo.unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdloadSeq(adInfo.sortWeight)
                .setPrimeRit(String.valueOf(adInfo.pos))
                .build(), splashLoadListener, 3000);
    }

    @Override
    public void show(ViewGroup container, Activity context) {
        if (container == null) {
            notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }
        // shown makes this one-shot: a second call after a successful show gets AD_NOT_READY.
        boolean ready = splashAd != null && !shown;
        if (!ready) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        // The listener is set before the view is added so display and click callbacks reach this
        // object.
        splashAd.setSplashInteractionListener(new SplashInteractionListener2());
        container.removeAllViews();
        container.addView(splashAd.getSplashView());
        shown = true;
        String provider = adInfo.provider;
    }

    public final class SplashLoadListener implements TTAdNative.SplashAdListener {
        @Override
        public void onError(int code, String message) {
            //load error
            Logger2.logDebug(tag, "onError", code, message);
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }

        @Override
        public void onTimeout() {
            Logger2.logDebug(tag, "onTimeout");
            notifyLoadFailed(MetaAdError.ADAPTER_LOAD_TIMEOUT);
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            Logger2.logDebug(tag, "onSplashAdLoad");
            if (ad != null) {
                splashAd = ad;
                // Only an Integer under pro_type sets rank; a missing value or any other type
                // leaves rank unchanged.
                if (ad.getMediaExtraInfo() != null) {
                    Object proType = splashAd.getMediaExtraInfo().get("pro_type");
                    if (proType instanceof Integer) {
                        adInfo.rank = (Integer) proType;
                    }
                }
                notifyLoadSuccess();
            } else {
                // A null ad counts as a failed load with NO_ADS_FOUND.
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
            }
        }
    }

    public final class SplashInteractionListener2 implements TTSplashAd.AdInteractionListener {
        @Override
        public void onAdClicked(View view, int type) {
            Logger2.logDebug(tag, "onAdClicked");
            reportClick();
        }

        @Override
        public void onAdShow(View view, int type) {
            Logger2.logDebug(tag, "onAdShow");
            reportAdInfo();
        }

        @Override
        public void onAdSkip() {
            // A skip is posted to the main thread as an AdSkipRunnable, whereas the end of the
            // display time calls reportClose directly on the calling thread.
            MainThreadRunner.run(new AdSkipRunnable(ToutiaoSplashAd.this));
        }

        @Override
        public void onAdTimeOver() {
            Logger2.logDebug(tag, "onAdTimeOver");
            reportClose();
        }
    }
}
