/*
 * Plugs a bidding ad SDK into the shared loader base. doLoad initializes the SDK with a config
 * built from config.unitId with notifications on, then signals success and reports how long the
 * init took. Four getters return new banner, reward video, full-screen video and splash adapters,
 * and the other four return null. The bid hooks forward win and loss results to the shared bidding
 * holder. A single instance is exposed through InstanceHolder.
 */
package talvedor;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import ad.config.AdInfo;

import lorveno.AdConfig;
import lorveno.BaseAdLoader;
import lorveno.PostingAdCallback;

import adreport.AdEventReporter;

import tellefen.BaseAdView;
import tellefen.BannerAdView2;
import tellefen.FeedAdView;
import tellefen.FullScreenAdView;
import tellefen.InterstitialAdView;
import tellefen.OverlayAdView;
import tellefen.SplashAdHost;
import tellefen.SplashAdView2;

import com.meta.ad.adapter.bobtail.BobtailBiddingAdHolder;
import com.meta.ad.adapter.bobtail.banner.BobtailBannerAdapter;
import com.meta.ad.adapter.bobtail.splash.BobtailSplashAdapter;
import com.meta.ad.adapter.bobtail.video.FullScreenVideoAdapter;
import com.meta.ad.adapter.bobtail.video.RewardVideoAdapter;
import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.param.SdkConfig;

public final class TalveDor extends BaseAdLoader {
    /**
     * INSTANCE is created when this nested class is first used, under the JVM's
     * class-initialization lock.
     */
    public static final class InstanceHolder {
        public static final TalveDor INSTANCE = new TalveDor();
    }

    @Override
    public void doLoad(ContextWrapper activity, final AdConfig config, @NonNull final PostingAdCallback adListener) {
        final long start =System.currentTimeMillis();
        // Init runs synchronously here, and success is signalled right after it returns without
        // waiting on any SDK callback.
        BobtailApi.get().init(activity, new SdkConfig.Builder(config.unitId).showNotification(true).build());
        adListener.onSuccess();
        final long end=System.currentTimeMillis()-start;
        // The report always records status 0 and success true; end is an elapsed time in
        // milliseconds, not a timestamp.
        AdEventReporter.reportSdkInit(0,"bobtail",null,end,true);
    }

    @Override
    public void setAdInfo(AdInfo a1) {
        // Reports a win for a1, with null as the second argument.
        BobtailBiddingAdHolder.getInstance().reportResult(true, null, a1);
    }

    @Override
    public void onBidFailed(AdInfo a1, AdInfo a2) {
        // A loss is reported only when a2 is present; a null a2 drops the report.
        if (a2 != null) {
            BobtailBiddingAdHolder.getInstance().reportResult(false, a1, a2);
        }
    }

    @Override
    public FeedAdView getListener() {
        return null;
    }

    @Override
    public BaseAdView getStyle() {
        // Each call builds a new adapter, and none is cached.
        return new BobtailBannerAdapter();
    }

    @Override
    public FullScreenAdView getReporter() {
        return null;
    }

    @Override
    public OverlayAdView getSource() {
        return new RewardVideoAdapter();
    }

    @Override
    public InterstitialAdView getConfig() {
        return new FullScreenVideoAdapter();
    }

    @Override
    public SplashAdHost getTracker() {
        return null;
    }

    @Override
    public SplashAdView2 getType() {
        return new BobtailSplashAdapter();
    }

    @Override
    public BannerAdView2 getSlot() {
        return null;
    }

    /**
     * All three lifecycle hooks are empty, so nothing set up in doLoad is torn down here.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void release() {

    }

    @Override
    public void onDestroy() {

    }
}
