/*
 * Sets up the Baidu ad SDK from an AdConfig and reports the setup both to the caller and to
 * AdEventReporter. doLoad builds a BDAdConfig, runs init() and signals success right after it
 * returns. Bidding outcomes go to the BaiduBiddingAdHolder singleton. The slot getters return a
 * new Baidu view object for the interstitial, splash and overlay slots and null for the rest, and
 * Holder.INSTANCE gives one shared adapter.
 */
package app.ad.baidu;

import android.content.ContextWrapper;

import ad.config.AdInfo;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.meta.ad.adapter.baidu.BaiduBiddingAdHolder;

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

import baiduads.BaiduInterstitialAd;
import baiduads.BaiduOverlayAd;

import ad.baidu.BaiduSplashAd;

public final class BaiduAdapter extends BaseAdLoader {

    @Override
    public final void doLoad(ContextWrapper ctx, AdConfig adConfig, PostingAdCallback callback) {
        // Taken before the config is built, so the reported duration covers both building the
        // config and init().
        long startTime = System.currentTimeMillis();
        // sceneId goes in as the app name and unitId as the app sid; the debug flag is off and the
        // WeChat app id is empty.
        BDAdConfig config = new BDAdConfig.Builder().setAppName(adConfig.sceneId)
                .setAppsid(adConfig.unitId)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .setDebug(false)
                .setWXAppid("")
                .build(ctx);
        config.init();
        // No SDK callback is awaited here: success is posted as soon as init() returns.
        callback.onSuccess();
        // The result code is 0, there is no message and success is true; the duration is in
        // elapsed milliseconds, e.g. a start at 1000 and an end at 1035 gives 35.
        AdEventReporter.reportSdkInit(0, "baidu", null,
                System.currentTimeMillis() - startTime, true);
    }

    @Override
    public final void onPriceCompared(AdInfo ad, AdInfo ad2) {
        BaiduBiddingAdHolder.getInstance().reportResult(true, null, ad,
                ad2);
    }

    @Override
    public final void onBidFailed(AdInfo myAd, AdInfo bidFailAd) {
        // A null losing ad reports nothing. Otherwise myAd goes second, the losing ad third and
        // null last, whereas onPriceCompared puts null second.
        if (bidFailAd != null)
            BaiduBiddingAdHolder.getInstance().reportResult(true, myAd, bidFailAd,
                    null);
    }

    @Override
    public InterstitialAdView getConfig() {
        return new BaiduInterstitialAd();
    }

    @Override
    public FullScreenAdView getReporter() {
        // Null marks a slot this adapter does not fill.
        return null;
    }

    @Override
    public SplashAdView2 getType() {
        return  new BaiduSplashAd();
    }

    @Override
    public FeedAdView getListener() {
        return null;
    }

    @Override
    public BannerAdView2 getSlot() {
        return null;
    }

    @Override
    public BaseAdView getStyle() {
        return null;
    }

    @Override
    public OverlayAdView getSource() {
        return new BaiduOverlayAd();
    }

    @Override
    public SplashAdHost getTracker() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The nested class defers creating the shared adapter until INSTANCE is first read.
     */
    public static final class Holder {
        public static final BaiduAdapter INSTANCE = new BaiduAdapter();
    }
}
