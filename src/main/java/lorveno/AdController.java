package lorveno;

import android.content.ContextWrapper;

import ad.config.AdInfo;

import tellefen.BannerAdView2;
import tellefen.BaseAdView;
import tellefen.FeedAdView;
import tellefen.FullScreenAdView;
import tellefen.InterstitialAdView;
import tellefen.NativeAdView;
import tellefen.OverlayAdView;
import tellefen.SplashAdHost;
import tellefen.SplashAdView2;

/**
 * One ad platform (created by its AdapterCreator): initialises the platform's SDK and makes an ad
 * object of each format it supports (null for a format it lacks).
 */
public interface AdController {
    void load(ContextWrapper context, AdConfig config, AdCallback callback);

    boolean isInitialized();

    FeedAdView getListener();

    AbsMetaAd getHawk();

    OverlayAdView getSource();

    InterstitialAdView getConfig();

    FullScreenAdView getReporter();

    SplashAdView2 getType();

    BannerAdView2 getSlot();

    SplashAdHost getTracker();

    BaseAdView getStyle();

    NativeAdView getError();

    void release();

    void destroy();

    void onDestroy();

    /** Told that its bid won. */
    void setAdInfo(AdInfo adInfo);

    /** Told that its bid won, with the best losing bid. */
    void onPriceCompared(AdInfo adInfo, AdInfo secondAdInfo);

    /** Told that its bid lost to the winner. */
    void onBidFailed(AdInfo winnerAdInfo, AdInfo adInfo);
}
