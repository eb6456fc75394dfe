/*
 * Starts the Toutiao ad SDK (TTAdSdk) from an AdConfig. doLoad copies forceLoad into
 * AppInfoExtractor's enabled flag, turns allowSkip into a personalization JSON string, builds a
 * TTAdConfig and hands the outcome to ToutiaoInitCallback, which calls the PostingAdCallback
 * later. Each slot getter returns a new Toutiao-backed view or loader, and Holder.INSTANCE gives
 * one shared instance.
 */
package app.ad.toutiao;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import lorveno.AdConfig;
import lorveno.BaseAdLoader;
import lorveno.PostingAdCallback;

import bidding.reflect.AppInfoExtractor;

import tellefen.BannerAdView2;
import tellefen.BaseAdView;
import tellefen.FeedAdView;
import tellefen.FullScreenAdView;
import tellefen.InterstitialAdView;
import tellefen.NativeAdView;
import tellefen.OverlayAdView;
import tellefen.SplashAdHost;
import tellefen.SplashAdView2;

import app.rewardad.FullScreenAdLoader;
import app.rewardad.RewardVideoAdManager;

import ad.toutiao.TouTiaoBannerAd;

import toutiao.feed.ToutiaoFeedNativeAd;

import toutiao.ExpressAdLoader;
import toutiao.ToutiaoNativeAdLoader;

import lanvodex.ToutiaoNativeAd;

import adapter.toutiao.ToutiaoSplashAd;

public final class LanvoDex extends BaseAdLoader {
    /**
     * Log tag that ToutiaoInitCallback reads through its owner field.
     */
    public final String TAG = LanvoDex.class.getSimpleName();

    @Override
    public final void doLoad(@NonNull ContextWrapper ctx, @NonNull AdConfig adConfig, @NonNull PostingAdCallback callback) {
        long startTime = System.currentTimeMillis();
        HashMap cache = AppInfoExtractor.FIELD_CACHE;
        // The flag is set before TTAdSdk.init is called.
        AppInfoExtractor.AppInfoHolder.instance.enabled.set(adConfig.forceLoad);
        String personalAds;
        // allowSkip true maps to "1" and false maps to "0".
        if (adConfig.allowSkip) {
            personalAds = "1";
        } else {
            personalAds = "0";
        }
        // Stays empty if building the JSON throws, so the SDK then gets an empty data string.
        // Otherwise it becomes, for example, [{"name":"personal_ads_type","value":"1"}].
        String data = "";
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject component = new JSONObject();
            component.put("name", "personal_ads_type");
            component.put("value", personalAds);
            jsonArray.put(component);
            data = jsonArray.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The app id comes from unitId and the app name is the package name; the personalization
        // JSON is passed as data.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(adConfig.unitId)
                .useTextureView(true)
                .appName(ctx.getPackageName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .useMediation(true)
                .data(data)
                .directDownloadNetworkType(6, 5, 4, 3, 2, 1)
                .supportMultiProcess(true)
                .build();
        // Success and failure arrive later through ToutiaoInitCallback, which carries this loader,
        // the callback and the start time for the duration report.
        TTAdSdk.init(ctx, config, new ToutiaoInitCallback(this, callback, startTime));
    }

    @Override
    public InterstitialAdView getConfig() {
        // Each getter builds a new object on every call; nothing is cached.
        return new FullScreenAdLoader();
    }

    @Override
    public FullScreenAdView getReporter() {
        return new ExpressAdLoader();
    }

    @Override
    public SplashAdView2 getType() {
        return new ToutiaoSplashAd();
    }

    @Override
    public NativeAdView getError() {
        return new ToutiaoNativeAd();
    }

    @Override
    public FeedAdView getListener() {
        return new ToutiaoNativeAdLoader();
    }

    @Override
    public BannerAdView2 getSlot() {
        return new ToutiaoFeedNativeAd();
    }

    @Override
    public BaseAdView getStyle() {
        return new TouTiaoBannerAd();
    }

    @Override
    public OverlayAdView getSource() {
        return new RewardVideoAdManager();
    }

    @Override
    public SplashAdHost getTracker() {
        // Written out in full because the imported ToutiaoNativeAd is the lanvodex one that
        // getError returns.
        return new adapter.toutiao.ToutiaoNativeAd();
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
     * The shared instance is created on first access to INSTANCE.
     */
    public static final class Holder {
        public static final LanvoDex INSTANCE = new LanvoDex();
    }
}
