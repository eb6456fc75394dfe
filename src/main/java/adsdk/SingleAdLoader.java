/*
 * Owns one slot that serves interstitial (type 4) and video (type 2) ads. Tasks read slotId, cache
 * and provider, and LoadSingleAdTask writes currentAd. internalListener stamps event times on
 * currentAd, reports each event with extras and then forwards it to the optional app listener. On
 * ready, it also reports the bid result to the pool, without any second-price data.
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
 * This AdSource has priority 1, the same as MultiAdLoader. The two are told apart by the types
 * they support.
 */
public final class SingleAdLoader implements AdSource {

    public final int slotId;
    public final AdPoolManager provider;
    public final AdLoader2 loader;
    public final ConfigRegistry cache;

    public AbsMetaAd currentAd;
    public SingleAdCallback listener;

    public SingleAdLoader(int sourceId, AdPoolManager provider, ConfigRegistry cache) {
        this.slotId = sourceId;
        this.provider = provider;
        this.cache = cache;
        // this is handed to the loader during construction. The extras and internalListener
        // initializers have already run by then.
        this.loader = new AdLoader2(this, provider, this.cache);
    }


    /**
     * One shared map is sent with every report and is copied onto each shown ad by
     * LoadSingleAdTask.
     */
    public final HashMap extras = new HashMap();

    @Override
    public final int getSourceId() {
        return slotId;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final HashSet<Integer> getSupportedTypes() {
        // Returns a new set {4, 2} on each call, matching the two switch cases in
        // LoadSingleAdTask.
        final HashSet<Integer> types = new HashSet<>(2);
        types.add(4);
        types.add(2);
        return types;
    }

    /**
     * Every callback except onAdError dereferences currentAd directly, so events are expected only
     * after a successful take has set it.
     */
    public final SingleAdListener internalListener = new SingleAdListener() {
        @Override
        public final void onAdError(@NonNull MetaAdError code) {
            notifyError(code);
        }

        @Override
        public final void onAdReady(HashMap map) {
            // The ready time is stored before the show report. Then the app is told, and then the
            // bid result is reported.
            currentAd.needRemove = System.currentTimeMillis();
            AdEventReporter.reportAdShow(currentAd, extras);
            if (null != listener) {
                listener.onAdReady(map);
            }
            provider.reportBidResult(currentAd);
        }

        @Override
        public final void onAdClick() {
            currentAd.adPosition = System.currentTimeMillis();
            AdEventReporter.reportAdClick(currentAd, extras);
            if (null != listener) {
                listener.onAdClick();
            }
        }

        @Override
        public final void onAdClose() {
            // Close and skip each store the current time in a different field of currentAd before
            // reporting.
            currentAd.price = System.currentTimeMillis();
            AdEventReporter.reportAdClose(currentAd, extras);
            if (null != listener) {
                listener.onAdClose();
            }
        }

        @Override
        public final void onAdSkip() {
            currentAd.secondPrice = System.currentTimeMillis();
            AdEventReporter.reportAdSkip(currentAd, extras);
            if (null != listener) {
                listener.onAdSkip();
            }
        }
    };

    /**
     * The report runs even when currentAd is null, and the app listener is called only when one is
     * set.
     */
    public final void notifyError(MetaAdError error) {
        AdEventReporter.reportAdError(currentAd, error, extras);
        if (null != listener) {
            listener.onAdError(error);
        }
    }

    /**
     * The app-facing callback joins the load results with the slot's ad events, including skip.
     */
    public interface SingleAdCallback extends LoadResultListener, SingleAdListener {

    }

    /**
     * Adds skip to the common ad events; there is no reward callback here.
     */
    public interface SingleAdListener extends AdEventListener {
        void onAdSkip();
    }
}
