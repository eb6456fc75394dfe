/*
 * Keeps loaded Kuaishou ads of five kinds, keyed by id, until a bidding outcome arrives. Callers
 * store an ad with the matching put method when it loads. Later, reportResult picks the map from
 * beanReturn's type and removes the ad stored under beanReturn.uniqueId. Only when success is
 * false does it call reportAdExposureFailed, with a reason built from adInfo's price. One
 * process-wide instance owns five concurrent maps, so puts and reports may come from different
 * threads.
 */
package com.meta.ad.adapter.kuaishou;

import androidx.annotation.Keep;
import java.util.concurrent.ConcurrentHashMap;

import adlog.Logger2;

import ad.config.AdInfo;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

@Keep
public final class KuaishouBiddingAdHolder {

    /**
     * The JVM initializes this nested class on first access, so the single instance is created
     * lazily, once and thread-safely, without locking.
     */
    public static final class InstanceHolder {
        public final static KuaishouBiddingAdHolder instance = new
                KuaishouBiddingAdHolder();
    }
    public static KuaishouBiddingAdHolder getInstance(){
        return KuaishouBiddingAdHolder.InstanceHolder.instance;
    }

    private final String TAG = "KuaishouBiddingAdHolder";

    /**
     * One map per ad kind. Each is keyed by the id given to its put method and later looked up
     * with beanReturn.uniqueId. ConcurrentHashMap rejects null keys and values, so a null id or ad
     * throws NullPointerException on put or lookup.
     */
    private final Map<String, KsRewardVideoAd> rewardAdMap;
    private final Map<String, KsFullScreenVideoAd> fullAdMap;
    private final Map<String, KsInterstitialAd> interstitialAdMap;
    private final Map<String, KsNativeAd> inFeedNativeAdMap;
    private final Map<String, KsSplashScreenAd> splashAdMap;
    private KuaishouBiddingAdHolder() {
        rewardAdMap = new ConcurrentHashMap<>();
        fullAdMap = new ConcurrentHashMap<>();
        interstitialAdMap = new ConcurrentHashMap<>();

        inFeedNativeAdMap = new ConcurrentHashMap<>();
        splashAdMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns the stored ad or null and leaves no entry behind, so a second report for the same id
     * only logs that the ad is missing. The four sibling getters work the same way on their own
     * maps.
     */
    private KsFullScreenVideoAd getFullVideo(String adId) {
        KsFullScreenVideoAd tempAd = fullAdMap.get(adId);
        fullAdMap.remove(adId);
        return tempAd;
    }

    private KsNativeAd getInFeedNativeAd(String adId) {
        KsNativeAd tempAd = inFeedNativeAdMap.get(adId);
        inFeedNativeAdMap.remove(adId);
        return tempAd;
    }

    private KsInterstitialAd getInterAd(String adId) {
        KsInterstitialAd tempAd = interstitialAdMap.get(adId);
        interstitialAdMap.remove(adId);
        return tempAd;
    }

    /**
     * Sets winEcpm to bean.price narrowed to int by cast, which drops any fractional part. When
     * bean is null, the fixed fallback 20000 is used instead.
     */
    private AdExposureFailedReason getReason(AdInfo bean) {
        AdExposureFailedReason reason = new AdExposureFailedReason();
        if (bean != null) {
            reason.winEcpm = (int) bean.price;
        } else {
            reason.winEcpm = 20000;
        }
        return reason;
    }

    private KsRewardVideoAd getRewardVideo(String adId) {
        KsRewardVideoAd tempAd = rewardAdMap.get(adId);
        rewardAdMap.remove(adId);
        return tempAd;
    }

    private KsSplashScreenAd getSplashAd(String adId) {
        KsSplashScreenAd tempAd = splashAdMap.get(adId);
        splashAdMap.remove(adId);
        return tempAd;
    }

    /**
     * Removes the stored ad even on success, but reports only a loss, with fixed code 2 and
     * getReason(bean), where bean may be null. The other four report methods follow this pattern.
     */
    private void reportBiddingFullResult(boolean success, AdInfo bean, AdInfo beanReturn) {

        KsFullScreenVideoAd fullVideo = getFullVideo(beanReturn.uniqueId);
        if (fullVideo == null) {
            Logger2.logDebug(TAG, "fullVideo AD 不存在");
            return;
        }
        if (!success) {
            fullVideo.reportAdExposureFailed(2, getReason(bean));
        }
    }

    private void reportBiddingInFeedNativeAdResult(boolean success, AdInfo bean, AdInfo beanReturn) {
        KsNativeAd inFeedNativeAd = getInFeedNativeAd(beanReturn.uniqueId);
        if (inFeedNativeAd == null) {
            Logger2.logDebug(TAG, "Interstitial AD 不存在");
            return;
        }
        if (!success) {
            inFeedNativeAd.reportAdExposureFailed(2, getReason(bean));
        }
    }

    private void reportBiddingInterstitialAdResult(boolean success, AdInfo bean, AdInfo beanReturn) {
        KsInterstitialAd interAd = getInterAd(beanReturn.uniqueId);
        if (interAd == null) {
            Logger2.logDebug(TAG, "Interstitial AD 不存在");
            return;
        }
        if (!success) {
            interAd.reportAdExposureFailed(2, getReason(bean));
        }
    }

    private void reportBiddingRewardResult(boolean success, AdInfo bean, AdInfo beanReturn) {
        KsRewardVideoAd rewardVideo = getRewardVideo(beanReturn.uniqueId);
        if (rewardVideo == null) {
            Logger2.logDebug(TAG, "rewardVideo Ad 不存在");
            return;
        }
        if (!success) {
            rewardVideo.reportAdExposureFailed(2, getReason(bean));
        }
    }

    private void reportBiddingSplashResult(boolean success, AdInfo bean, AdInfo beanReturn) {
        KsSplashScreenAd splashAd = getSplashAd(beanReturn.uniqueId);
        if (splashAd == null) {
            Logger2.logDebug(TAG, "splash AD不存在");
            return;
        }
        if (!success) {
            splashAd.reportAdExposureFailed(2, getReason(bean));
        }
    }

    /**
     * Stores or replaces the ad under adId. Only reportResult, through a matching type and id,
     * ever removes it.
     */
    public void putFullVideo(String adId, KsFullScreenVideoAd instance) {
        this.fullAdMap.put(adId, instance);
    }

    public void putInFeedNativeAd(String adId, KsNativeAd instance) {
        this.inFeedNativeAdMap.put(adId, instance);
    }

    public void putInterstitialAd(String adId, KsInterstitialAd instance) {
        this.interstitialAdMap.put(adId, instance);
    }

    public void putRewardVideo(String adId, KsRewardVideoAd instance) {
        this.rewardAdMap.put(adId, instance);
    }

    public void putSplashAd(String adId, KsSplashScreenAd splashAd) {
        this.splashAdMap.put(adId, splashAd);
    }

    /**
     * beanReturn must be non-null, since its type and uniqueId are read unguarded; adInfo only
     * feeds winEcpm and may be null. A type outside 0–4 matches no case, so nothing is removed or
     * reported. Example: type 3 with success false removes the interstitial under
     * beanReturn.uniqueId and reports it with winEcpm taken from adInfo.price.
     */
    public void reportResult(boolean success, AdInfo adInfo, AdInfo beanReturn) {
        Logger2.logDebug(TAG, "reportResult", success, beanReturn.getType());
        // 0 开屏，1 激励视频，2 信息流，3 插屏，4 全屏视频
        switch(beanReturn.getType()){
            case 0:
                reportBiddingSplashResult(success, adInfo, beanReturn);
                break;
            case 1:
                reportBiddingRewardResult(success, adInfo, beanReturn);
                break;
            case 2:
                reportBiddingInFeedNativeAdResult(success, adInfo, beanReturn);
                break;
            case 3:
                reportBiddingInterstitialAdResult(success, adInfo, beanReturn);
                break;
            case 4:
                reportBiddingFullResult(success, adInfo, beanReturn);
                break;

        }
    }

}
