/*
 * Keeps loaded Bobtail bidding ads so that the outcome of an auction can be reported back to the
 * SDK ad that took part in it, using one concurrent map per ad kind keyed by the ad's uniqueId.
 * Adapters call the put methods after a bidding load. reportResult later picks the map by the type
 * code of the loser argument, takes the ad out and sends either a win or a loss notification. Each
 * lookup removes the entry, so a repeated report for the same id finds nothing and only logs a
 * debug message.
 */
package com.meta.ad.adapter.bobtail;

import adlog.Logger2;

import ad.config.AdInfo;

import androidx.annotation.Keep;
import java.util.concurrent.ConcurrentHashMap;

import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.base.IBiddingAd;

import java.util.Map;

@Keep
public class BobtailBiddingAdHolder {

    /**
     * Holder idiom: the single instance is created when this nested class is first touched, which
     * getInstance does.
     */
    public static final class InstanceHolder {
        public static final BobtailBiddingAdHolder instance = new BobtailBiddingAdHolder();
    }

    private final String TAG = BobtailBiddingAdHolder.class.getSimpleName();

    /**
     * ConcurrentHashMap lets loading callbacks and result reports touch the maps from different
     * threads. It rejects null keys and values, so a null uniqueId or ad passed to a put method,
     * or a null uniqueId looked up, throws.
     */
    private final Map<String, IRewardVideoAd> rewardAdMap = new ConcurrentHashMap<>();
    private final Map<String, IFullScreenVideoAd> fullAdMap = new ConcurrentHashMap<>();
    private final Map<String, IBannerAd> bannerAdMap = new ConcurrentHashMap<>();
    private final Map<String, ISplashAd> splashAdMap = new ConcurrentHashMap<>();

    public static BobtailBiddingAdHolder getInstance() {
        return InstanceHolder.instance;
    }

    private BobtailBiddingAdHolder() {

    }

    /**
     * Reads the entry and then drops it, so a later call with the same id returns null; the three
     * getters below follow the same pattern.
     */
    private IFullScreenVideoAd getFullVideo(String uniqueId) {
        IFullScreenVideoAd video = fullAdMap.get(uniqueId);
        fullAdMap.remove(uniqueId);
        return video;

    }

    private IBannerAd getInterAd(String uniqueId) {
        IBannerAd interAd = bannerAdMap.get(uniqueId);
        bannerAdMap.remove(uniqueId);
        return interAd;
    }

    private IRewardVideoAd getRewardVideo(String uniqueId) {
        IRewardVideoAd video = rewardAdMap.get(uniqueId);
        rewardAdMap.remove(uniqueId);
        return video;
    }

    private ISplashAd getSplashAd(String uniqueId) {
        ISplashAd ad = splashAdMap.get(uniqueId);
        splashAdMap.remove(uniqueId);
        return ad;
    }

    /**
     * 横幅广告竞价结果
     */
    private void reportBiddingBannerResult(boolean isWin, AdInfo win, AdInfo loser) {
        // The ad is looked up by the loser argument's uniqueId whether isWin is true or false.
        IBiddingAd interAd = getInterAd(loser.uniqueId);
        if (interAd == null) {
            Logger2.logDebug(TAG, "Banner AD 不存在");
            return;
        }
        if (isWin) {
            // A win reports the ad's own bidding ECPM back to it.
            interAd.sendWinNotification(interAd.getBiddingECPM());
        } else {
            // A loss reports the winning price truncated to int (12.9 becomes 12), a fixed 1 as
            // the second argument, and the winner's unitId and provider.
            interAd.sendLossNotification((int) win.price, 1, win.unitId, win.provider);
        }
    }

    /**
     * 全屏广告竞价结果
     */
    private void reportBiddingFullResult(boolean isWin, AdInfo win, AdInfo loser) {
        IBiddingAd fullVideo = getFullVideo(loser.uniqueId);
        if (fullVideo == null) {
            Logger2.logDebug(TAG, "fullVideo AD 不存在");
            return;
        }
        if (isWin) {
            fullVideo.sendWinNotification(fullVideo.getBiddingECPM());
        } else {
            fullVideo.sendLossNotification((int) win.price, 1, win.unitId, win.provider);
        }
    }

    /**
     * 激励视频页竞价结果
     */
    private void reportBiddingRewardResult(boolean isWin, AdInfo win, AdInfo loser) {
        IBiddingAd ad = getRewardVideo(loser.uniqueId);
        if (ad == null) {
            Logger2.logDebug(TAG, "rewardVideo Ad 不存在");
            return;
        }
        if (isWin) {
            ad.sendWinNotification(ad.getBiddingECPM());
        } else {
            ad.sendLossNotification((int) win.price, 1, win.unitId, win.provider);
        }
    }

    private void reportBiddingSplashResult(boolean isWin, AdInfo win, AdInfo loser) {
        IBiddingAd ad = getSplashAd(loser.uniqueId);
        if (ad == null) {
            Logger2.logDebug(TAG, "splash AD不存在");
            return;
        }
        if (isWin) {
            ad.sendWinNotification(ad.getBiddingECPM());
        } else {
            ad.sendLossNotification((int) win.price, 1, win.unitId, win.provider);
        }
    }

    public void putBannerAd(String uniqueId, IBannerAd interAd) {
        bannerAdMap.put(uniqueId, interAd);
    }

    public void putFullVideo(String uniqueId, IFullScreenVideoAd fullVideo) {
        fullAdMap.put(uniqueId, fullVideo);
    }

    public void putRewardVideo(String uniqueId, IRewardVideoAd ad) {
        rewardAdMap.put(uniqueId, ad);
    }

    public void putSplashAd(String uniqueId, ISplashAd ad) {
        splashAdMap.put(uniqueId, ad);
    }

    public void reportResult(boolean isWin, AdInfo win, AdInfo loser) {
        Logger2.logDebug(TAG, "reportResult", isWin, loser.getType());
        // Type codes are 1 reward video, 0 splash, 4 full screen video and 5 banner; any other
        // code is ignored apart from the debug line above.
        switch (loser.getType()) {
            case 1:
                this.reportBiddingRewardResult(isWin, win, loser);
                break;
            case 0:
                this.reportBiddingSplashResult(isWin, win, loser);
                break;
            case 4:
                this.reportBiddingFullResult(isWin, win, loser);
                break;
            case 5:
                this.reportBiddingBannerResult(isWin, win, loser);
                break;
            default:
                break;
        }
    }

}
