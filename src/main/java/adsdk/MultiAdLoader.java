/*
 * Owns the state for one multi-format ad slot: the pool, the config registry, a bidding loader and
 * the ad currently on screen. Show and load tasks read slotId, cache and provider, write
 * currentAd, and route errors through notifyError. internalListener receives ad events and stamps
 * times on currentAd. It reports each event with extras and then forwards it to the app's
 * listener. On ready, it also adds pricing fields from same-group pool ads before forwarding and
 * reports the bid result afterwards.
 */
package adsdk;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import ad.config.AdInfo;
import adcallback.LoadResultListener;
import lorveno.AbsMetaAd;
import ads.bidding.AdLoader2;
import adreport.AdEventReporter;
import adreport.AdEvents;
import aderror.MetaAdError;
import app.ad.config.ConfigRegistry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Acts as an AdSource with priority 1 that serves ad types 1 and 2.
 */
public final class MultiAdLoader implements AdSource {

    public final int slotId;
    public final AdPoolManager provider;
    public final AdLoader2 loader;
    public final ConfigRegistry cache;

    /**
     * currentAd is written by LoadMultiAdTask and read by every internalListener callback. Apart
     * from onAdReady's pricing loops, these callbacks dereference it without a null check, so a
     * successful take must come before any event.
     */
    public AbsMetaAd currentAd;
    /**
     * The listener may be null. Events are then still reported, but nobody is told.
     */
    public MultiAdCallback listener;

    public MultiAdLoader(int sourceId, AdPoolManager provider, ConfigRegistry cache) {
        this.slotId = sourceId;
        this.provider = provider;
        this.cache = cache;
        // Passing this lets the loader call back into this source. extras and internalListener are
        // already set at this point, because field initializers run before the constructor body
        // whatever their textual order.
        this.loader = new AdLoader2(this, provider, cache);
    }

    /**
     * The same extras map goes with every report from this loader.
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
        // A fresh set is built on each call, so callers may change it without affecting later
        // calls.
        final HashSet<Integer> types = new HashSet<>(2);
        types.add(1);
        types.add(2);
        return types;
    }

    public final MultiAdListener internalListener = new MultiAdListener() {
        @Override
        public final void onAdError(@NonNull MetaAdError code) {
            notifyError(code);
        }

        @Override
        public final void onAdReady(HashMap map) {

            // Records the ready time on currentAd. onReward later subtracts it to get the reward
            // delay.
            currentAd.needRemove = System.currentTimeMillis();
            AdEventReporter.reportAdShow(currentAd, extras);

            String adProvider = currentAd.adInfo.provider;
            // Both pricing scans below are skipped for that one provider string; the ready event
            // is still forwarded and the bid is still reported.
            if (!"GroMore".equals(adProvider)) {
                //上报bobtail价格：同组中bobtail的最高价
                AdInfo bobtailInfo = null;
                if (currentAd != null && currentAd.adInfo != null) {
                    // Scans every pool ad in currentAd's group, comparing group ids with
                    // TextUtils.equals so that two null ids count as a match. It keeps the
                    // highest-priced ad of the named provider, which can be currentAd itself.
                    Iterator iterator = provider.adList.iterator();
                    while (iterator.hasNext()) {
                        AbsMetaAd ad = (AbsMetaAd) iterator.next();
                        if (ad != null && ad.adInfo != null && TextUtils.equals(ad.groupId, currentAd.groupId)
                                && "bobtail".equals(ad.adInfo.provider)
                                && (bobtailInfo == null || bobtailInfo.price < ad.adInfo.price)) {
                            bobtailInfo = ad.adInfo;
                        }
                    }
                }
                if (null != bobtailInfo) {
                    // The price is truncated, not rounded: 12.9 becomes "12". Nothing is added
                    // when no such ad exists.
                    map.put("bobtail_price", String.valueOf((int) bobtailInfo.price));
                }

                //上报次高价格：同组中低于当前广告价格的最高价
                AdInfo info = null;
                if (currentAd != null && currentAd.adInfo != null) {
                    Iterator iterator = provider.adList.iterator();
                    while (iterator.hasNext()) {
                        AbsMetaAd ad = (AbsMetaAd) iterator.next();
                        if (ad != null && ad.adInfo != null && TextUtils.equals(ad.groupId, currentAd.groupId)) {
                            AdInfo candidate = ad.adInfo;
                            float price = candidate.price;
                            // The strict less-than leaves out currentAd and any tie with its
                            // price. For example, with a current price of 50 and group prices 50,
                            // 45 and 30, 45 is chosen.
                            if (price < currentAd.adInfo.price && (info == null || info.price < price)) {
                                info = candidate;
                            }
                        }
                    }
                }
                if (null != info) {
                    map.put("second_price", String.valueOf((int) info.price));
                    // Null unit ids and providers become empty strings, so every one of the three
                    // keys gets a value.
                    map.put("second_unit_id", info.unitId == null ? "" : info.unitId);
                    map.put("second_provider", info.provider == null ? "" : info.provider);
                }
            }

            // The map given to the app already holds the added pricing keys. The bid result is
            // reported only after the app has been told.
            if (null != listener) {
                listener.onAdReady(map);
            }

            provider.reportBidResult(currentAd);
        }

        @Override
        public final void onReward() {
            MultiAdLoader.this.currentAd.rewardTime = System.currentTimeMillis();
            //上报奖励耗时
            HashMap map = new HashMap<>(MultiAdLoader.this.extras);
            map.put("ad_reward_time", currentAd.rewardTime - currentAd.needRemove);
            AdEventReporter.sendEvent(AdEvents.sspAdReward, currentAd, map);
            if (null != listener) {
                listener.onReward();
            }
        }

        @Override
        public final void onAdClick() {
            // Each event first stores the current time in a field of currentAd (click here, close
            // and skip below) and then reports with extras.
            currentAd.adPosition = System.currentTimeMillis();
            AdEventReporter.reportAdClick(currentAd, extras);
            if (null != listener) {
                listener.onAdClick();
            }
        }

        @Override
        public final void onAdClose() {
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
     * The error is reported against currentAd even when it is null or stale, and then passed to
     * the listener if one is set.
     */
    public final void notifyError(MetaAdError error) {
        AdEventReporter.reportAdError(currentAd, error, extras);
        if (null != listener) {
            listener.onAdError(error);
        }
    }

    /**
     * The app-facing callback combines load results with the ad events, including skip and reward.
     */
    public interface MultiAdCallback extends LoadResultListener, MultiAdListener {

    }

    public interface MultiAdListener extends AdEventListener {
        void onAdSkip();

        void onReward();
    }
}
