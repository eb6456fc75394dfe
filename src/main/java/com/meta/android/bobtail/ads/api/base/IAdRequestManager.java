/*
 * Declares how ads are requested. Every load method returns void and hands its result to the
 * listener passed in, with one listener type per ad kind. Only the splash listeners lack @NonNull.
 * Banner loading takes an Activity, and the local-cache splash loader takes a Context.
 */
package com.meta.android.bobtail.ads.api.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;

/**
 * 广告请求api
 */
public interface IAdRequestManager {

    /**
     * 加载全屏视屏广告
     */
    void loadFullScreenVideoAd(@NonNull AdRequestParam adRequestParam, @NonNull IFullScreenVideoAd.FullScreenVideoListener fullScreenVideoListener);

    /**
     * 加载激励视屏广告
     */
    void loadRewardVideoAd(@NonNull AdRequestParam adRequestParam, @NonNull IRewardVideoAd.RewardVideoListener rewardVideoListener);

    /**
     * 加载开屏广告
     */
    void loadSplashAd(@NonNull AdRequestParam adRequestParam, ISplashAd.SplashAdListener splashAdListener);

    /**
     * 加载开屏，本地缓存，无网络请求
     */
    void loadLocalCacheSplashAd(Context context, AdRequestParam adRequestParam, ISplashAd.SplashAdListener splashAdListener);

    boolean validLocalSplashCacheAd(Context context, String configId);

    /**
     * 加载横幅广告
     */
    void loadBannerAd(Activity activity, @NonNull AdRequestParam adRequestParam, @NonNull IBannerAd.BannerLoadAdListener bannerLoadAdListener);


}
