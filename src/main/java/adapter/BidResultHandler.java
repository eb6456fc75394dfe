/*
 * Holds GDT SDK ad objects in per-format maps keyed by unique id and sends each one a win or loss
 * notification once the bid outcome is known. reportBidResult picks a map by the remote AdInfo's
 * type, removes the entry and then notifies the ad, so each stored entry yields at most one
 * notification. One shared instance is reached through BidResultHandlerHolder.
 */
package adapter;


import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.Map;

import ad.config.AdInfo;

import adlog.Logger2;

public final class BidResultHandler
{
    /**
     * The JVM initializes this holder once, on first access, so every caller shares one handler.
     */
    public static final class BidResultHandlerHolder {
        public static final BidResultHandler INSTANCE = new BidResultHandler();
    }

    public final String tag = BidResultHandler.class.getSimpleName();
    /**
     * Each map holds ads under their AdInfo uniqueId until reportBidResult removes the entry; type
     * 1 reads rewardVideoAds, 4 reads fullVideoAds and 3 reads interstitialAds, and the last two
     * share one ad class.
     */
    public final Map<String, RewardVideoAD> rewardVideoAds = new java.util.LinkedHashMap<>();
    public final Map<String, UnifiedInterstitialAD> fullVideoAds = new java.util.LinkedHashMap<>();
    public final Map<String, UnifiedInterstitialAD> interstitialAds = new java.util.LinkedHashMap<>();
    
    /**
     * Type 0 reads splashAds, 5 reads bannerAds and 2 reads nativeAds.
     */
    public final Map<String, SplashAD> splashAds = new java.util.LinkedHashMap<>();
    public final Map<String, UnifiedBannerView> bannerAds = new java.util.LinkedHashMap<>();
    public final Map<String, NativeUnifiedADData> nativeAds = new java.util.LinkedHashMap<>();

    /**
     * localInfo is read only for a loss with a stored ad, so a win may pass null; remoteInfo is
     * always dereferenced. Unknown type codes match no branch and only log.
     */
    public final void reportBidResult(boolean success, AdInfo localInfo, AdInfo remoteInfo) {
        Logger2.logDebug(tag, "reportResult", success, remoteInfo.getType());
        int type = remoteInfo.getType();
        String uniqueId = remoteInfo.uniqueId;
        if (type == 0) {
            LiteAbstractAD ad = splashAds.get(uniqueId);
            // A repeated report for the same id then finds nothing and only logs.
            splashAds.remove(uniqueId);
            if (ad == null) {
                Logger2.logDebug(tag, "splash AD不存在");
            } else if (success) {
                // The winning price is truncated to int, as in every branch, e.g. 12.9 becomes 12.
                ad.sendWinNotification((int) remoteInfo.price);
            } else {
                // The loss price is the local price plus 500, truncated, e.g. 1200.5 gives 1700;
                // the same formula and arguments repeat in every branch.
                ad.sendLossNotification((int) (localInfo.price + 500.0F), 1, "WinAdnID");
            }
        } else if (type == 1) {
            LiteAbstractAD ad = rewardVideoAds.get(uniqueId);
            rewardVideoAds.remove(uniqueId);
            if (ad == null) {
                Logger2.logDebug(tag, "rewardVideo Ad 不存在");
            } else if (success) {
                ad.sendWinNotification((int) remoteInfo.price);
            } else {
                ad.sendLossNotification((int) (localInfo.price + 500.0F), 1, "WinAdnID");
            }
        } else if (type == 2) {
            NativeUnifiedADData ad = nativeAds.get(uniqueId);
            nativeAds.remove(uniqueId);
            if (ad == null) {
                Logger2.logDebug(tag, "banner AD不存在");
            } else if (success) {
                ad.sendWinNotification((int) remoteInfo.price);
            } else {
                ad.sendLossNotification((int) (localInfo.price + 500.0F), 1, "WinAdnID");
            }
        } else if (type == 3) {
            LiteAbstractAD ad = interstitialAds.get(uniqueId);
            interstitialAds.remove(uniqueId);
            if (ad == null) {
                Logger2.logDebug(tag, "Interstitial AD 不存在");
            } else if (success) {
                ad.sendWinNotification((int) remoteInfo.price);
            } else {
                ad.sendLossNotification((int) (localInfo.price + 500.0F), 1, "WinAdnID");
            }
        } else if (type == 4) {
            LiteAbstractAD ad = fullVideoAds.get(uniqueId);
            fullVideoAds.remove(uniqueId);
            if (ad == null) {
                Logger2.logDebug(tag, "fullVideo AD 不存在");
            } else if (success) {
                ad.sendWinNotification((int) remoteInfo.price);
            } else {
                ad.sendLossNotification((int) (localInfo.price + 500.0F), 1, "WinAdnID");
            }
        } else if (type == 5) {
            UnifiedBannerView bannerAD = bannerAds.get(uniqueId);
            bannerAds.remove(uniqueId);
            if (bannerAD == null) {
                Logger2.logDebug(tag, "banner AD不存在");
            } else if (success) {
                bannerAD.sendWinNotification((int) remoteInfo.price);
            } else {
                bannerAD.sendLossNotification((int) (localInfo.price + 500.0F), 1, "WinAdnID");
            }
        }
    }
}
