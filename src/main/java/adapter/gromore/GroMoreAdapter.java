/*
 * Supplies this adapter's ad objects for each ad format and starts the SDK with mediation turned
 * on. Five getters build a new ad object on every call, three return null, and the release and
 * destroy hooks do nothing. doLoad builds a TTAdConfig from the AdConfig and passes the outcome to
 * GroMoreInitCallback, which reports it to the caller's callback. A single shared instance is
 * reachable through InstanceHolder.
 */
package adapter.gromore;

import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ads.gromore.FullScreenVideoAd2;
import ads.gromore.RewardVideoAd2;
import lorveno.AdConfig;
import lorveno.BaseAdLoader;
import lorveno.PostingAdCallback;
import tellefen.BannerAdView2;
import tellefen.BaseAdView;
import tellefen.FeedAdView;
import tellefen.FullScreenAdView;
import tellefen.InterstitialAdView;
import tellefen.OverlayAdView;
import tellefen.SplashAdHost;
import tellefen.SplashAdView2;

public final class GroMoreAdapter extends BaseAdLoader {

    @Override
    public void release() {
    }

    @Override
    public OverlayAdView getSource() {
        return new RewardVideoAd2();
    }

    @Override
    public FullScreenAdView getReporter() {
        return new GroMoreInterstitialAd();
    }

    @Override
    public FeedAdView getListener() {
        // Null means no feed ad object is offered; getTracker and getSlot return null the same
        // way.
        return null;
    }

    @Override
    public SplashAdHost getTracker() {
        return null;
    }

    @Override
    public SplashAdView2 getType() {
        return new GroMoreSplashAd();
    }

    @Override
    public BannerAdView2 getSlot() {
        return null;
    }

    @Override
    public InterstitialAdView getConfig() {
        return new FullScreenVideoAd2();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public BaseAdView getStyle() {
        return new GroMoreBannerAd();
    }

    @Override
    public void doLoad(@NonNull ContextWrapper context, AdConfig config, @NonNull PostingAdCallback callback) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the fixed
        // literal below.
        String app_name = config.sceneId;
        if (TextUtils.isEmpty(app_name)) {
            app_name = "233";
        }
        // Taken before init so GroMoreInitCallback can report how long initialization took.
        long startTime = System.currentTimeMillis();
        //初始化sdk
        TTAdConfig initConfig = new TTAdConfig.Builder()
                .appId(config.unitId)
                .debug(true)
                .appName(app_name)
                .useMediation(true)
                .supportMultiProcess(true)
                .build();
        // The init result arrives in GroMoreInitCallback, which carries the caller's callback,
        // this start time and the config.
        TTAdSdk.init(context, initConfig, new GroMoreInitCallback(callback, startTime, config));
    }

    public static final class InstanceHolder {
        public static final GroMoreAdapter INSTANCE = new GroMoreAdapter();
    }
}
