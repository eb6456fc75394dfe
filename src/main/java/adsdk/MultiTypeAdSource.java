/*
 * Ad source for placements of library type 0 that can display ad types 0 and 2. ChannelLoadTask
 * loads through its AdLoader2, and ChannelShowTask takes an ad from the shared pool into currentAd
 * and shows it. adListener then turns the ad's callbacks into reports and into calls on the
 * nullable listener. All reports share bidMap, and onAdReady ends with pool.reportBidResult for
 * the shown ad.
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
 * 多类型广告源：支持配置多种类型的广告
 */
public final class MultiTypeAdSource implements AdSource {
    public final int sourceId;
    /**
     * Passed to every AdEventReporter call for this source.
     */
    public final HashMap bidMap = new HashMap<>();

    public final AdPoolManager pool;
    public final ConfigRegistry store;
    public final AdLoader2 loader;
    /**
     * May be null, and every forward checks it first. It also receives onLoadError from
     * ChannelLoadTask.
     */
    public ChannelAdSourceCallback listener;
    /**
     * Written by ChannelShowTask and read by notifyError and every adListener callback.
     */
    public AbsMetaAd currentAd;

    public MultiTypeAdSource(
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
        // Fixed priority 0. SingleTypeAdSource returns 2.
        return 0;
    }

    @Override
    public HashSet<Integer> getSupportedTypes() {
        // Builds a new set {0, 2} on each call, so callers may change it freely.
        var set = new HashSet<Integer>(2);
        set.add(0);
        set.add(2);
        return set;
    }

    /**
     * Reports first and forwards second. currentAd may be null here, for example after takeMatch
     * finds nothing.
     */
    public final void notifyError(MetaAdError error) {
        AdEventReporter.reportAdError(currentAd, error, bidMap);
        var listener = this.listener;
        if (listener != null) {
            listener.onAdError(error);
        }
    }

    /**
     * Each callback writes the current time into a field of currentAd, so an ad must already be
     * taken. A callback with currentAd null throws.
     */
    public final ChannelAdEventListener adListener = new ChannelAdEventListener() {
        @Override
        public final void onAdError(@NonNull MetaAdError error) {
            currentAd.getClass();
            System.currentTimeMillis();
            notifyError(error);
        }

        @Override
        public final void onAdReady(HashMap<String, String> adLibConfig) {
            currentAd.needRemove = System.currentTimeMillis();
            AdEventReporter.reportAdShow(currentAd, bidMap);
            var listener = MultiTypeAdSource.this.listener;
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
            var listener = MultiTypeAdSource.this.listener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public final void onAdClose() {
            currentAd.price = System.currentTimeMillis();
            AdEventReporter.reportAdClose(currentAd, bidMap);
            var listener = MultiTypeAdSource.this.listener;
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public final void onAdSkip() {
            currentAd.timeout = System.currentTimeMillis();
            AdEventReporter.reportAdSkip(currentAd, bidMap);
            var listener = MultiTypeAdSource.this.listener;
            if (listener != null) {
                listener.onAdSkip();
            }
        }
    };

    /**
     * Adds the skip event that splash ads deliver through skipCallback.
     */
    public interface ChannelAdEventListener
            extends AdEventListener {
        void onAdSkip();
    }

    /**
     * Adds onLoadError, which the load task calls when a placement check fails.
     */
    public interface ChannelAdSourceCallback
            extends ChannelAdEventListener, LoadResultListener {
    }
}
