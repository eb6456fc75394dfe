/*
 * Entry point for ad loads. Each load first rejects a null param or empty unit id with error 1001,
 * copies the SDK uid into PackageUtil when one is set, and then hands off to the video, banner or
 * splash loader. Reward and full-screen video share loadVideoAd, with reward passing true for
 * vertical. Local splash ads are read as JSON from shared preferences, keyed by unit id. They are
 * rejected when missing (1011) or expired (1012), and otherwise wrapped as a local
 * SplashInterAdImpl.
 */
package com.meta.android.bobtail.manager.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.android.bobtail.BobtailSdkParam;
import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.base.IAdRequestManager;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.manager.bean.ad.SplashAdBean;
import com.meta.android.bobtail.manager.core.banner.BannerAdLoader;
import com.meta.android.bobtail.manager.core.splash.SplashAdLoader;
import com.meta.android.bobtail.manager.core.splash.SplashInterAdImpl;
import com.meta.android.bobtail.manager.core.video.VideoManager;
import com.meta.android.bobtail.util.PackageUtil;
import com.meta.android.bobtail.util.SharedPrefUtil;

import org.json.JSONObject;

public final class AdRequestManagerImpl implements IAdRequestManager {

    private static final class SingletonHolder {
        private static final AdRequestManagerImpl INSTANCE = new AdRequestManagerImpl();
    }

    public static IAdRequestManager getInstance() {
        return AdRequestManagerImpl.SingletonHolder.INSTANCE;
    }

    private AdRequestManagerImpl() {
    }

    /**
     * The wildcard listener is cast to the raw type so that either video listener subtype can be
     * passed to VideoManager.loadVideo.
     */
    private void loadVideoAd(boolean isVerticalVideoAd, AdRequestParam param, IBaseAdInfo.AdLoadListener<?> videoLoadListener) {

        if (param == null || TextUtils.isEmpty(param.getUnitId())) {
            if (videoLoadListener != null) {
                videoLoadListener.onError(1001, "unitId empty");
            }
            return;
        }

        // The uid is copied only when non-empty, so an empty SDK uid leaves whatever PackageUtil
        // already holds.
        if (!TextUtils.isEmpty(BobtailSdkParam.uid)) {
            PackageUtil.setAppUid(BobtailSdkParam.uid);
        }

        VideoManager.getInstance().loadVideo(isVerticalVideoAd, (IBaseAdInfo.AdLoadListener) videoLoadListener, param);
    }

    @Override
    public void loadBannerAd(Activity activity, AdRequestParam param, IBannerAd.BannerLoadAdListener statusListener) {
        if (param == null || TextUtils.isEmpty(param.getUnitId())) {
            if (statusListener != null) {
                statusListener.onError(1001, "unitId empty");
            }
            return;
        }

        if (!TextUtils.isEmpty(BobtailSdkParam.uid)) {
            PackageUtil.setAppUid(BobtailSdkParam.uid);
        }

        BannerAdLoader.getInstance().loadBannerAd(activity, param, statusListener);
    }

    @Override
    public void loadFullScreenVideoAd(@NonNull AdRequestParam adRequestParam, @NonNull IFullScreenVideoAd.FullScreenVideoListener callback) {
        // Full-screen video passes false as the vertical flag, while reward video passes true.
        loadVideoAd(false, adRequestParam, callback);
    }

    @Override
    public void loadRewardVideoAd(@NonNull AdRequestParam adRequestParam, @NonNull IRewardVideoAd.RewardVideoListener callback) {
        loadVideoAd(true, adRequestParam, callback);
    }

    @Override
    public void loadSplashAd(AdRequestParam adParam, ISplashAd.SplashAdListener splashAdLoadListener) {
        if (adParam == null || TextUtils.isEmpty(adParam.getUnitId())) {
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onError(1001, "unitId empty");
            }
            return;
        }

        if (!TextUtils.isEmpty(BobtailSdkParam.uid)) {
            PackageUtil.setAppUid(BobtailSdkParam.uid);
        }
        SplashAdLoader.getInstance().loadAd(adParam,splashAdLoadListener);
    }


    @Override
    public void loadLocalCacheSplashAd(Context context, AdRequestParam adParam, ISplashAd.SplashAdListener splashAdLoadListener) {
        // This path uses its own error codes 1010 to 1012 and does not copy the uid, since no
        // network loader is involved.
        if(adParam == null || TextUtils.isEmpty(adParam.getUnitId())) {
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onError(1010, "splash ad unitId is null");
            }
            return;
        }
        SplashAdBean bean = getLocalCacheSplashAdBean(context,adParam.getUnitId());
        if (bean == null) {
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onError(1011, "splash ad cache is null");
            }
            return;
        }
        // For example, with a cache time of 1000, an effective time of 500 and a current time of
        // 1600, the age of 600 exceeds 500 and the ad is expired. At exactly 1500 the age equals
        // 500 and the ad is still accepted, the same boundary validLocalSplashCacheAd uses.
        if((System.currentTimeMillis() - bean.getAdLocalCacheTime()) > bean.getEffectiveTime()) {
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onError(1012, "splash ad cache is expired");
            }
            return;
        }
        // The ad is marked local so the wrapper can tell a cached ad from one that was just
        // fetched.
        SplashInterAdImpl splashInterAd = new SplashInterAdImpl(context,bean);
        splashInterAd.setLocalAd(true);
        if (splashAdLoadListener != null) {
            splashAdLoadListener.onAdLoaded(splashInterAd);
        }
    }

    /**
     * 获取本地缓存的开屏BeanInfo
     */
    @Nullable
    private SplashAdBean getLocalCacheSplashAdBean(Context context, String unitId) {
        // The key is the fixed prefix plus the unit id. The empty default means an absent entry
        // returns null below.
        String cacheSplashAdInfoStr = SharedPrefUtil.getString(context,
                "key_save_local_splash_ad_" + unitId, "");
        try {
            if (!TextUtils.isEmpty(cacheSplashAdInfoStr)) {
                SplashAdBean bean = new SplashAdBean();
                // Any JSON or parsing exception is swallowed and null is returned, so a corrupt
                // cache entry looks the same as no entry.
                bean.fromJson(new JSONObject(cacheSplashAdInfoStr), true);
                return bean;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    public boolean validLocalSplashCacheAd(Context context, String unitId) {
        SplashAdBean bean = getLocalCacheSplashAdBean(context, unitId);
        if(bean == null){
            return false;
        }

        // This is true while the cache age is at most the effective time, matching the expiry test
        // in loadLocalCacheSplashAd.
        return (System.currentTimeMillis() - bean.getAdLocalCacheTime()) <= bean.getEffectiveTime();
    }
}
