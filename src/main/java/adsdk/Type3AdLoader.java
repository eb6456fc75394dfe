/*
 * Owns a slot of lib type 3 that serves full-screen (type 3) and feed (type 2) ads. Tasks read
 * slotId, cache and provider, and LoadType3AdTask writes currentAd. internalListener checks
 * currentAd for null before stamping times on it. It reports events with extras, forwards them to
 * the optional Type3Callback and, on ready, reports the bid result to the pool.
 */
package adsdk;

import androidx.annotation.NonNull;

import adcallback.LoadResultListener;
import lorveno.AbsMetaAd;
import ads.bidding.AdLoader2;
import adreport.AdEventReporter;
import aderror.MetaAdError;
import app.ad.config.ConfigRegistry;

import java.util.HashMap;
import java.util.HashSet;

/**
 * This AdSource has priority 3 and shares one AdLoader2 built around itself.
 */
public final class Type3AdLoader implements AdSource {

    public final int slotId;
    public final AdLoader2 loader;
    public final AdPoolManager provider;
    public Type3Callback listener;
    public final ConfigRegistry cache;

    public AbsMetaAd currentAd;

    public Type3AdLoader(int sourceId, AdPoolManager pool, ConfigRegistry cache) {
        this.slotId = sourceId;
        this.provider = pool;
        this.cache = cache;
        this.loader = new AdLoader2(this, pool, cache);
    }

    public final HashMap extras = new HashMap();

    @Override
    public final int getSourceId() {
        return slotId;
    }

    @Override
    public final int getPriority() {
        // The priority value 3 matches the lib type that ShowType3AdTask and LoadType3AdTask
        // require.
        return 3;
    }

    @Override
    public final HashSet<Integer> getSupportedTypes() {
        // A new set {3, 2} is built on each call, so callers get their own copy.
        final HashSet<Integer> type = new HashSet<>(2);
        type.add(3);
        type.add(2);
        return type;
    }

    /**
     * Reports against the current ad, which may be null, and then informs the app if a listener is
     * set.
     */
    public final void notifyError(MetaAdError error) {
        AdEventReporter.reportAdError(this.currentAd, error, extras);
        if (null != listener) {
            listener.onAdError(error);
        }
    }

    /**
     * A plain AdEventListener with no skip or reward callbacks. It is attached to full-screen and
     * feed views by LoadType3AdTask.
     */
    public final AdEventListener internalListener = new AdEventListener() {
        @Override
        public final void onAdError(@NonNull MetaAdError code) {
            notifyError(code);
        }

        @Override
        public final void onAdReady(HashMap map) {
            // The stamp is skipped when there is no current ad, but the show report and the bid
            // result below still run with that null value.
            if (null != currentAd) {
                currentAd.needRemove = System.currentTimeMillis();
            }
            // The show report comes before the app is told, and the bid result comes after.
            AdEventReporter.reportAdShow(currentAd, extras);
            if (null != listener) {
                listener.onAdReady(map);
            }
            provider.reportBidResult(currentAd);
        }

        @Override
        public final void onAdClick() {
            // Click and close stamp and report only when an ad is present, but they always forward
            // to the app listener.
            if (null != currentAd) {
                currentAd.adPosition = System.currentTimeMillis();
                AdEventReporter.reportAdClick(currentAd, extras);
            }
            if (null != listener) {
                listener.onAdClick();
            }
        }

        @Override
        public final void onAdClose() {
            if (null != currentAd) {
                currentAd.price = System.currentTimeMillis();
                AdEventReporter.reportAdClose(currentAd, extras);
            }
            if (null != listener) {
                listener.onAdClose();
            }
        }
    };

    /**
     * The callback combines ad events with load results.
     */
    public interface Type3Callback extends AdEventListener, LoadResultListener {

    }
}
