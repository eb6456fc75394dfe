/*
 * Ad source for placements of library type 2 that display only type-2 ads. SingleTypeAdLoadTask
 * loads through its AdLoader2, and pullAd hands the caller a pooled ad for rendering. The ad's
 * events then reach adListener, which reports each one with bidMap and forwards it to the nullable
 * listener. There is no skip event here. onAdReady finishes by clearing cached bidding rivals
 * through pool.reportBidResult. currentAd is set only by pullAd, and every callback reads it, so
 * pullAd must succeed before any event arrives.
 */
package adsdk;

import androidx.annotation.NonNull;

import ads.bidding.AdLoader2;

import adcallback.LoadResultListener;

import lorveno.AbsMetaAd;

import adreport.AdEventReporter;

import aderror.MetaAdError;

import app.ad.config.ConfigRegistry;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 单类型广告源：只支持一种类型的广告
 */
public final class SingleTypeAdSource implements AdSource {
    public final int sourceId;
    public final AdPoolManager pool;
    /**
     * Passed to every AdEventReporter call for this source.
     */
    public final HashMap bidMap = new HashMap<>();

    public final ConfigRegistry store;
    public final AdLoader2 loader;
    /**
     * May be null, and every forward checks it. It also receives onLoadError from
     * SingleTypeAdLoadTask.
     */
    public SingleTypeAdEventListener listener;
    public AbsMetaAd currentAd;

    public SingleTypeAdSource(
            int sourceId,
            AdPoolManager pool,
            ConfigRegistry store
    ) {
        this.sourceId = sourceId;
        this.pool = pool;
        this.store = store;
        loader = new AdLoader2(this, pool, store);
    }

    @Override
    public int getSourceId() {
        return sourceId;
    }

    @Override
    public int getPriority() {
        // Fixed priority 2, compared with 0 for MultiTypeAdSource.
        return 2;
    }

    @Override
    public HashSet<Integer> getSupportedTypes() {
        // A new single-element set {2} on each call.
        var set = new HashSet<Integer>(1);
        set.add(2);
        return set;
    }

    /**
     * Takes this source's cached type-2 ad out of the pool for custom rendering by the caller
     * (NativeAdCallback). As in ChannelShowTask's take-and-show steps, it becomes currentAd,
     * is stamped and reported as invoked, and gets adListener for its show/click/close events.
     * Returns null when the placement is not type 2 or no valid ad is cached.
     */
    @SuppressWarnings("unchecked")
    public final <T extends AbsMetaAd> T pullAd() {
        var placement = store.findById(sourceId);
        if (placement == null || placement.adLibType != 2) {
            return null;
        }
        // takeMatch removes the ad from the pool, so a second pullAd call needs another cached ad.
        AbsMetaAd ad = pool.takeMatch(sourceId, 2, getSupportedTypes());
        if (ad == null || ad.adInfo == null) {
            return null;
        }
        currentAd = ad;
        currentAd.cacheTime = System.currentTimeMillis();
        AdEventReporter.reportAdInvokeShowTime(currentAd, bidMap);
        currentAd.adListener = adListener;
        return (T) currentAd;
    }

    /**
     * Every callback dereferences currentAd, so pullAd must have returned an ad first.
     */
    public final AdEventListener adListener = new AdEventListener() {
        @Override
        public final void onAdError(@NonNull MetaAdError error) {
            currentAd.getClass();
            System.currentTimeMillis();
            // Reports and forwards directly, since this class has no notifyError.
            AdEventReporter.reportAdError(currentAd, error, bidMap);
            var listener = SingleTypeAdSource.this.listener;
            if (listener != null) {
                listener.onAdError(error);
            }
        }

        @Override
        public final void onAdReady(HashMap<String, String> adLibConfig) {
            currentAd.needRemove = System.currentTimeMillis();
            AdEventReporter.reportAdShow(currentAd, bidMap);
            var listener = SingleTypeAdSource.this.listener;
            if (listener != null) {
                listener.onAdReady(adLibConfig);
            }
            // Runs after the host is told, and clears cached bidding rivals that share this ad's
            // loadTagId.
            pool.reportBidResult(currentAd);
        }

        @Override
        public final void onAdClick() {
            currentAd.adPosition = System.currentTimeMillis();
            AdEventReporter.reportAdClick(currentAd, bidMap);
            var listener = SingleTypeAdSource.this.listener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public final void onAdClose() {
            currentAd.price = System.currentTimeMillis();
            AdEventReporter.reportAdClose(currentAd, bidMap);
            var listener = SingleTypeAdSource.this.listener;
            if (listener != null) {
                listener.onAdClose();
            }
        }
    };

    /**
     * Combines load failures from the load task with the ad events forwarded by adListener.
     */
    public interface SingleTypeAdEventListener
            extends LoadResultListener, AdEventListener {
    }

    public static final class AdSourceInfo {
        public String adId;
    }
}
