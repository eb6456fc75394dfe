/*
 * Keeps loaded bidding ad objects in three concurrent maps, one per ad format and keyed by a
 * string id, so that a later auction outcome can be reported to the same object. Callers store an
 * ad with a put method, and reportResult then sends the outcome to a format-specific reporter.
 * That reporter takes the ad out of its map by bidInfo.uniqueId and calls biddingSuccess with a
 * price or biddingFail. All callers share one instance through getInstance, so the key used at put
 * time must equal the later bidInfo.uniqueId.
 */
package com.meta.ad.adapter.baidu;

import androidx.annotation.Keep;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;

import adlog.Logger2;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import ad.config.AdInfo;

@Keep
public class BaiduBiddingAdHolder {

    private final String TAG = BaiduBiddingAdHolder.class.getSimpleName();

    /**
     * Concurrent maps let ads be stored and reported from different threads; a second put with the
     * same key replaces the earlier ad.
     */
    private final Map<String, RewardVideoAd> rewardAdMap = new ConcurrentHashMap<>();

    private final Map<String, FullScreenVideoAd> fullAdMap = new ConcurrentHashMap<>();

    private final Map<String, SplashAd> splashAdMap = new ConcurrentHashMap<>();

    /**
     * Private so the nested holder's instance is the only one.
     */
    private BaiduBiddingAdHolder() {
    }

    public static BaiduBiddingAdHolder getInstance() {
        return BaiduBiddingAdHolder.InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static final BaiduBiddingAdHolder instance = new BaiduBiddingAdHolder();
    }

    public void putSplashAd(String key, SplashAd splashAd) {
        splashAdMap.put(key, splashAd);
    }
    /**
     * Get-then-remove makes each stored ad reportable once; a repeated report for the same key
     * finds null.
     */
    private SplashAd getSplashAd(String key) {
        SplashAd splashAd = splashAdMap.get(key);
        splashAdMap.remove(key);
        return splashAd;
    }

    public void putRewardVideo(String key, RewardVideoAd rewardVideoAd) {
        rewardAdMap.put(key, rewardVideoAd);
    }
    private RewardVideoAd getRewardVideo(String key) {
        RewardVideoAd rewardVideoAd = rewardAdMap.get(key);
        rewardAdMap.remove(key);
        return rewardVideoAd;
    }

    public void putFullVideo(String key, FullScreenVideoAd fullScreenVideoAd) {
        fullAdMap.put(key, fullScreenVideoAd);
    }
    private FullScreenVideoAd getFullVideo(String key) {
        FullScreenVideoAd fullScreenVideoAd = fullAdMap.get(key);
        fullAdMap.remove(key);
        return fullScreenVideoAd;
    }

    public void reportResult(boolean isWin, AdInfo adInfo, AdInfo bidInfo, AdInfo winInfo) {
        Logger2.logDebug(TAG, "reportResult",isWin, bidInfo.getType());
        // Type values other than 0, 1 and 4 fall through with no report and leave any stored ad in
        // its map.
        switch (bidInfo.getType()) {
            // splash
            case 0 :
                reportBiddingSplashResult(isWin, adInfo, bidInfo, winInfo);
                break;
            // reward video
            case 1:
                reportBiddingRewardResult(isWin, adInfo, bidInfo, winInfo);
                break;
            // full screen video
            case 4:
                reportBiddingFullResult(isWin, adInfo, bidInfo, winInfo);
                break;
        }
    }

    private void reportBiddingSplashResult(boolean isWin, AdInfo adInfo, AdInfo bidInfo,
            AdInfo winInfo) {
        // Removing the ad here means it is released even when the report fails or loses.
        SplashAd splashAd = getSplashAd(bidInfo.uniqueId);
        if (splashAd == null) {
            Logger2.logDebug(TAG, "splash AD不存在");
            return;
        }
        if (isWin) {
            // Without a winner's info the reported price is the own bid truncated then lowered by
            // one: a price of 150.8 becomes 150, then 149.
            int price =
                    winInfo == null ? (int) bidInfo.price - 1 : (int) winInfo.price;
            Logger2.logDebug(TAG, "price", price);
            splashAd.biddingSuccess(String.valueOf(price));
        } else {
            // Loss is reported with the fixed code "203" whatever the winning price was.
            splashAd.biddingFail("203");
        }
    }


    private void reportBiddingFullResult(boolean isWin, AdInfo adInfo, AdInfo bidInfo,
            AdInfo winInfo) {
        // Same take-once lookup and pricing rule as the splash path.
        FullScreenVideoAd fullVideo = getFullVideo(bidInfo.uniqueId);
        if (fullVideo == null) {
            Logger2.logDebug(TAG, "fullVideo AD 不存在");
            return;
        }
        if (isWin) {
            int price =
                    winInfo == null ? (int) bidInfo.price - 1 : (int) winInfo.price;
            Logger2.logDebug(TAG, "price", price);
            fullVideo.biddingSuccess(String.valueOf(price));
        } else {
            fullVideo.biddingFail("203");
        }
    }

    private void reportBiddingRewardResult(boolean isWin, AdInfo adInfo, AdInfo bidInfo,
            AdInfo winInfo) {
        // Same take-once lookup and pricing rule as the splash path; a loss is also logged before
        // it is reported.
        RewardVideoAd rewardVideo = getRewardVideo(bidInfo.uniqueId);
        if (rewardVideo == null) {
            Logger2.logDebug(TAG, "rewardVideo Ad 不存在");
            return;
        }
        if (isWin) {
            int price =
                    winInfo == null ? (int) bidInfo.price - 1 : (int) winInfo.price;
            Logger2.logDebug(TAG, "price", price);
            rewardVideo.biddingSuccess(String.valueOf(price));
        } else {
            Logger2.logDebug(TAG, "biddingFail 203");
            rewardVideo.biddingFail("203");
        }
    }
}
