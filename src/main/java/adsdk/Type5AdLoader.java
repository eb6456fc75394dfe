/*
 * Serves a lib type 5 slot of type 2 ads without keeping a current ad. Each ad is tied to its own
 * Type5AdItemListener, which stamps and reports events for that ad and forwards them to the shared
 * Type5Callback. notifyError takes the ad explicitly for this reason. Priority is 5.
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
 * The only loader here without a currentAd field; event state lives with each item listener
 * instead.
 */
public final class Type5AdLoader implements AdSource {

    public final int slotId;
    public final AdPoolManager provider;
    public final AdLoader2 loader;
    public final ConfigRegistry cache;

    public Type5Callback listener;

    public Type5AdLoader(int sourceId, AdPoolManager pool, ConfigRegistry cache) {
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
        return 5;
    }

    @Override
    public final HashSet<Integer> getSupportedTypes() {
        // Only type 2 is supported, in a one-element set built fresh on each call.
        final HashSet<Integer> types = new HashSet<>(1);
        types.add(2);
        return types;
    }

    /**
     * The failing ad is passed in by the caller, so the report names that ad even when several ads
     * from this slot are live.
     */
    public final void notifyError(AbsMetaAd ad, MetaAdError error) {
        AdEventReporter.reportAdError(ad, error, extras);
        if (null != listener) {
            listener.onAdError(error);
        }
    }

    /**
     * 绑定单个广告的事件回调
     */
    public final class Type5AdItemListener implements AdEventListener {
        /**
         * The bound ad may be null. Each callback then skips its stamp and report but still
         * forwards to listener. Because this is an inner class, it reads the enclosing loader's
         * current listener, extras and provider at call time.
         */
        public final AbsMetaAd ad;

        public Type5AdItemListener(AbsMetaAd ad) {
            this.ad = ad;
        }

        @Override
        public final void onAdError(@NonNull MetaAdError code) {
            notifyError(ad, code);
        }

        @Override
        public final void onAdReady(HashMap map) {
            // The app is told before the null check, so it hears of readiness even when no ad is
            // bound. For a real ad, the ready time, the show report and the bid result follow in
            // that order.
            if (null != listener) {
                listener.onAdReady(map);
            }

            // Without an ad there is nothing to stamp or report, and the bid result is skipped.
            if (ad == null) {
                return;
            }

            ad.needRemove = System.currentTimeMillis();
            AdEventReporter.reportAdShow(ad, extras);
            provider.reportBidResult(ad);
        }

        @Override
        public final void onAdClick() {
            // The click time is stored on this item's ad alone, so clicks on other ads from the
            // same slot do not touch it.
            if (ad != null) {
                ad.adPosition = System.currentTimeMillis();
                AdEventReporter.reportAdClick(ad, extras);
            }
            if (null != listener) {
                listener.onAdClick();
            }
        }

        @Override
        public final void onAdClose() {
            if (ad != null) {
                ad.price = System.currentTimeMillis();
                AdEventReporter.reportAdClose(ad, extras);
            }
            if (null != listener) {
                listener.onAdClose();
            }
        }
    }

    /**
     * The app-facing callback is shared by every item listener of this loader.
     */
    public interface Type5Callback extends AdEventListener, LoadResultListener {

    }
}
