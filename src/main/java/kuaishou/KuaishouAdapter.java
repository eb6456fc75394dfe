/*
 * Ad loader for the Kuaishou SDK, shared through a lazily created single instance. doLoad
 * initializes KsAdSDK, passes the outcome to the callback and reports it with the elapsed time.
 * Each getter builds a new Kuaishou adapter for one ad format on every call, and getStyle supplies
 * none. Bidding outcomes go to KuaishouBiddingAdHolder: setAdInfo reports a true result, and
 * onBidFailed reports a false one.
 */
package kuaishou;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import ad.config.AdInfo;

import ad.kuaishou.KuaishouNativeToInterstitialAd;
import ad.kuaishou.KuaishowInterstitialAd;
import ad.kuaishou2.KsCustomNativeAd;
import ad.kuaishou3.KuaishouNativeToSplashAdapter;
import ad.kuaishou3.KuaishouSplashAdapter;
import ad.kuaishou4.KuaishouFullVideoAdapter;
import ad.kuaishou4.KuaishouRewardVideoAdapter;
import app.ad.kuaishou.KuaishouFeedAd;

import adreport.AdEventReporter;
import aderror.MetaAdError;
import ads.info.AdInfoCollector;
import lorveno.BaseAdLoader;
import lorveno.AdConfig;
import lorveno.PostingAdCallback;

import tellefen.BaseAdView;
import tellefen.FeedAdView;
import tellefen.InterstitialAdView;
import tellefen.BannerAdView2;
import tellefen.FullScreenAdView;
import tellefen.SplashAdHost;
import tellefen.NativeAdView;
import tellefen.OverlayAdView;
import tellefen.SplashAdView2;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.meta.ad.adapter.kuaishou.KuaishouBiddingAdHolder;

public final class KuaishouAdapter extends BaseAdLoader {
    /**
     * The instance is created when Holder is first touched, and JVM class initialization makes
     * that happen once even across threads.
     */
    public static final class Holder {
        public static final KuaishouAdapter INSTANCE = new KuaishouAdapter();
    }

    @Override
    public void doLoad(@NonNull ContextWrapper context, @NonNull AdConfig config, @NonNull PostingAdCallback callback) {
        long start = System.currentTimeMillis();
        // config.unitId is used as the Kuaishou app id; notifications are shown and debug mode is
        // off.
        boolean initialized = KsAdSDK.init(context, new SdkConfig.Builder().appId(config.unitId).showNotification(true).debug(false).build());
        KsAdSDK.setPersonalRecommend(config.allowSkip);
        // The callback is told first, then the init event is reported with its outcome and the
        // milliseconds since start, for example 35 if init took 35 ms.
        if (initialized) {
            callback.onSuccess();
            AdEventReporter.reportSdkInit(0, "kuaishou", null, System.currentTimeMillis() - start, true);
        } else {
            callback.onFailed(MetaAdError.ADAPTER_INIT_FAILED.code, MetaAdError.ADAPTER_INIT_FAILED.message);
            AdEventReporter.reportSdkInit(0, "kuaishou", null, System.currentTimeMillis() - start, false);
        }
        int collectorState = AdInfoCollector.NONE;
        // This runs after both branches, so config.forceLoad sets the collector flag whatever the
        // init outcome.
        AdInfoCollector.Holder.INSTANCE.enabled.set(config.forceLoad);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void release() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public OverlayAdView getSource() {
        // Returns the reward-video adapter; like the other getters, it never reuses an object.
        return new KuaishouRewardVideoAdapter();
    }

    @Override
    public InterstitialAdView getConfig() {
        return new KuaishouFullVideoAdapter();
    }

    @Override
    public FullScreenAdView getReporter() {
        return new KuaishowInterstitialAd();
    }

    @Override
    public SplashAdView2 getType() {
        return new KuaishouSplashAdapter();
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        // Reports adInfo with a true result and no second info object.
        KuaishouBiddingAdHolder.getInstance().reportResult(true, null, adInfo);
    }

    @Override
    public void onBidFailed(AdInfo currentAdInfo, AdInfo candidateAdInfo) {
        // A false result is reported only when there is a candidate; with a null candidate nothing
        // is sent.
        if (candidateAdInfo != null) {
            KuaishouBiddingAdHolder.getInstance().reportResult(false, currentAdInfo, candidateAdInfo);
        }
    }

    @Override
    public BannerAdView2 getSlot() {
        return new KuaishouFeedAd();
    }

    @Override
    public FeedAdView getListener() {
        return new KuaishouNativeToInterstitialAd();
    }

    @Override
    public NativeAdView getError() {
        return new KsCustomNativeAd();
    }

    @Override
    public SplashAdHost getTracker() {
        return new KuaishouNativeToSplashAdapter();
    }

    @Override
    public BaseAdView getStyle() {
        return null;
    }
}
