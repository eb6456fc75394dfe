/*
 * Keeps shared interstitial bidding state in concurrent maps on one instance, reached through
 * Holder.INSTANCE. Ads are registered in interstitialAds by GDT unit id. sendBidResult removes one
 * ad and sends it a single win or loss notification, using lossAdFlags to pick the loss reason. It
 * also offers a string cache lookup and per-key listener lists.
 */
package adapter.gromore;

import ad.bean.GmAdBean;

import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared interstitial ad state, reached through Holder.INSTANCE. Every map is concurrent.
 */
public final class InterstitialAdManager {
    //广告缓存
    public final ConcurrentHashMap<String, String> adCache = new ConcurrentHashMap<>();
    //广告监听
    public final ConcurrentHashMap<String, List<GmAdBean>> listenersByKey = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Object, Object> cacheByKey = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Object, Object> bidResults;
    //广告实例
    public final ConcurrentHashMap<String, Object> interstitialAds;
    //竞价失败广告
    public final ConcurrentHashMap<Object, Boolean> lossAdFlags;

    public InterstitialAdManager() {
        // 不持有引用的表仍会被创建
        new ConcurrentHashMap<>();
        bidResults = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        interstitialAds = new ConcurrentHashMap<>();
        lossAdFlags = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public String getCachedValue(String key) {
        // A null or empty key yields an empty string, while an unknown key yields null.
        if (TextUtils.isEmpty(key)) return "";
        return adCache.get(key);
    }

    public void addListener(String key, GmAdBean listener) {
        List<GmAdBean> listeners = listenersByKey.get(key);
        // The list is made on first use for a key; the same listener added twice appears twice.
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
        listenersByKey.put(key, listeners);
    }

    /**
     * 上报竞价结果
     * @param code 竞价结果，1 为胜出
     * @param gdtUnitId GDT广告位ID
     * @param adSource 广告源
     * @param price 广告价格
     */
    public void sendBidResult(final int code, String gdtUnitId, final String adSource, final String price) {
        // The ad is taken out of the map first, so each registration gets at most one
        // notification.
        final LiteAbstractAD remove = (UnifiedInterstitialAD) interstitialAds.get(gdtUnitId);
        interstitialAds.remove(gdtUnitId);
        if (remove == null) return;

        // GM渠道的 广点通 广告竞价胜出
        if ("GDT_233".equals(adSource) && 1 == code) {
            try {
                // The price is parsed as a double and truncated, e.g. "12.8" sends 12; a parse
                // failure is caught and no win is sent.
                remove.sendWinNotification((int) Double.parseDouble(price));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 竞败上报
        else {
            // Every other case, including GDT_233 with a code other than 1, is a loss; an
            // unparsable price sends it without winPrice.
            HashMap<String, Object> ext = new HashMap<>();
            try {
                ext.put("winPrice", (int) Double.parseDouble(price));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only an explicit FALSE flag gives reason 2; a TRUE or absent flag gives reason 1.
            if (Boolean.FALSE.equals(lossAdFlags.get(remove))) {
                ext.put("lossReason", 2);
            } else {
                ext.put("lossReason", 1);
            }

            if ("GDT_233".equals(adSource)) {
                //广点通
                ext.put("adnId", 1);
            } else {
                ext.put("adnId", 2);
            }
            remove.sendLossNotification(ext);
        }
        lossAdFlags.remove(remove);
    }

    public static final class Holder {
        public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    }
}
