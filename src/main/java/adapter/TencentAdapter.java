/*
 * Ad loader for the GDT SDK: doLoad initializes the SDK, reports success and timing, then queues a
 * version report. Bid outcomes go to the shared BidResultHandler, and each getter builds a new
 * format-specific ad object. One shared instance is reached through TencentAdapterHolder.
 */
package adapter;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import ad.config.AdInfo;

import ad.tencent.TencentNativeToInFeedAd;
import ad.tencent2.TencentCustomNativeAd;

import lorveno.AdConfig;
import lorveno.BaseAdLoader;
import lorveno.PostingAdCallback;

import tellefen.BaseAdView;
import tellefen.BannerAdView2;
import tellefen.FeedAdView;
import tellefen.FullScreenAdView;
import tellefen.InterstitialAdView;
import tellefen.NativeAdView;
import tellefen.OverlayAdView;
import tellefen.SplashAdHost;
import tellefen.SplashAdView2;

import ads.tencent.TencentFullScreenVideoAd;
import ads.tencent.TencentRewardVideoAd;

import app.reflect2.ReflectUtil;

import adreport.AdEventReporter;

import com.meta.android.bobtail.util.AsyncTaskP;

import splash.TencentSplashAdHost;
import splash.TencentSplashAdView;

import banner.TencentBannerAdView;

import zenrotec.TencentInterstitialAd;
import zenrotec.TencentNativeToInterstitialAd;

public final class TencentAdapter extends BaseAdLoader
{
    @Override
    public final void doLoad(@NonNull ContextWrapper context, @NonNull AdConfig config, @NonNull PostingAdCallback callback)
    {
        // cost covers init, the personalization setting, the success callback and the ready flag,
        // since all of them run before the second timestamp.
        long start = System.currentTimeMillis();
        GDTAdSdk.init(context, config.unitId);
        // allowSkip true sets the personalized state to 0, false sets it to 1.
        GlobalSetting.setPersonalizedState(config.allowSkip ? 0 : 1);
        // onSuccess is called unconditionally once init returns.
        callback.onSuccess();
        ReflectUtil.SingletonHolder.instance.ready.set(config.forceLoad);
        long cost = System.currentTimeMillis() - start;
        AdEventReporter.reportSdkInit(0, "tencent", null, cost, true);
        // Kind 0 makes the task report SDK versions rather than run a location update.
        AsyncTaskP.executeParallel(new InitReportTask(0));
    }

    @Override
    public final void setAdInfo(AdInfo adInfo)
    {
        // A set AdInfo counts as a won bid; localInfo can be null because the win path never reads
        // it.
        BidResultHandler.BidResultHandlerHolder.INSTANCE.reportBidResult(true, null, adInfo);
    }

    @Override
    public final void onBidFailed(AdInfo localInfo, AdInfo remoteInfo)
    {
        // reportBidResult dereferences remoteInfo at once, so a null remote result skips
        // reporting.
        if (remoteInfo != null) {
            BidResultHandler.BidResultHandlerHolder.INSTANCE.reportBidResult(false, localInfo, remoteInfo);
        }
    }

    /**
     * destroy, onDestroy and release do nothing; the adapter keeps no fields of its own.
     */
    @Override
    public final void destroy()
    {
    }

    @Override
    public final void onDestroy()
    {
    }

    @Override
    public final void release()
    {
    }

    /**
     * Each getter returns a new instance per call, so callers never share an ad object.
     */
    @Override
    public final FullScreenAdView getReporter()
    {
        return new TencentInterstitialAd();
    }

    @Override
    public final FeedAdView getListener()
    {
        return new TencentNativeToInterstitialAd();
    }

    @Override
    public final InterstitialAdView getConfig()
    {
        return new TencentFullScreenVideoAd();
    }

    @Override
    public final BannerAdView2 getSlot()
    {
        return new TencentNativeToInFeedAd();
    }

    @Override
    public final OverlayAdView getSource()
    {
        return new TencentRewardVideoAd();
    }

    @Override
    public final SplashAdView2 getType()
    {
        return new TencentSplashAdView();
    }

    @Override
    public final BaseAdView getStyle()
    {
        return new TencentBannerAdView();
    }

    @Override
    public final NativeAdView getError()
    {
        return new TencentCustomNativeAd();
    }

    @Override
    public final SplashAdHost getTracker()
    {
        return new TencentSplashAdHost();
    }

    public static final class TencentAdapterHolder
    {
        public static final TencentAdapter INSTANCE = new TencentAdapter();
    }
}
