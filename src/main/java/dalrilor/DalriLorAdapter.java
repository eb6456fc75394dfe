/*
 * Sets up the BeiZis SDK for this ad network and hands out its ad views. doLoad initializes the
 * SDK with the config's unit id, signals success to the callback at once, and then reports how
 * long init took. InstanceHolder keeps the single shared adapter. Of the view getters, only
 * getType returns an ad, a new DalrilorOpenAd splash view; the others return null, and the release
 * and destroy hooks do nothing.
 */
package dalrilor;

import android.content.ContextWrapper;

import com.dalrilor.fusion.BeiZis;

import lorveno.AdConfig;
import lorveno.BaseAdLoader;
import lorveno.PostingAdCallback;

import adreport.AdEventReporter;

import tellefen.BannerAdView2;
import tellefen.BaseAdView;
import tellefen.FeedAdView;
import tellefen.FullScreenAdView;
import tellefen.InterstitialAdView;
import tellefen.OverlayAdView;
import tellefen.SplashAdHost;
import tellefen.SplashAdView2;

import midano.DalrilorOpenAd;

/**
 * 倍孜广告adapter
 */
public final class DalriLorAdapter extends BaseAdLoader {

    /**
     * Holder idiom: the JVM creates instance once, the first time this class is touched.
     */
    public static final class InstanceHolder {
        public static final DalriLorAdapter instance = new DalriLorAdapter();
    }

    @Override
    public final void doLoad(final ContextWrapper contextWrapper, final AdConfig adConfig,
                             final PostingAdCallback adCallback) {
        final long beijingStartTime = System.currentTimeMillis();
        BeiZis.init(contextWrapper, adConfig.unitId);
        // Success is signalled as soon as init returns; if init throws, neither this nor the
        // report below runs.
        adCallback.onSuccess();
        AdEventReporter.reportSdkInit(0, "dalrilor", null,
                System.currentTimeMillis() - beijingStartTime, true);
    }

    @Override
    public final SplashAdView2 getType() {
        return new DalrilorOpenAd();
    }

    @Override
    public final FeedAdView getListener() {
        return null;
    }

    @Override
    public final OverlayAdView getSource() {
        return null;
    }

    @Override
    public final FullScreenAdView getReporter() {
        return null;
    }

    @Override
    public final InterstitialAdView getConfig() {
        return null;
    }

    @Override
    public final BaseAdView getStyle() {
        return null;
    }

    @Override
    public final BannerAdView2 getSlot() {
        return null;
    }

    @Override
    public final SplashAdHost getTracker() {
        return null;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void destroy() {
    }
}
