/*
 * Holds loaded ads in one shared list and hands them out to ad sources. A source takes the first
 * unshown ad that fits its placement id, library type and type set, which removes the ad from the
 * pool. When a shown ad reports ready, reportBidResult clears every cached bidding rival with the
 * same loadTagId. It tells each rival's loader about the loss and tells the shown ad's loader
 * about its price. Each pooled ad may have a removeTask pending on MainThreadRunner.handler, so
 * every removal here cancels that callback first.
 */
package adsdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.config.AdInfo;

import adcallback.AdPool;

import lorveno.AbsMetaAd;

import app.ad.config.ConfigRegistry;

import installation.MainThreadRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 广告池管理器：负责存储和管理缓存广告
 */
public final class AdPoolManager implements AdPool {
    /**
     * Shared pool in insertion order; takeMatch and hasValidAd return on the first hit, so earlier
     * entries win.
     */
    public final ArrayList<AbsMetaAd> adList = new ArrayList<>();
    /**
     * Source of per-provider loaders, looked up by AdInfo.provider in reportBidResult and
     * reportLoss.
     */
    public final ConfigRegistry store;

    public AdPoolManager(@NonNull ConfigRegistry store) {
        this.store = store;
    }

    /**
     * True for every non-bidding ad, and for a bidding ad whose price reaches its floor: price 5,
     * floor 3 gives true; price 2, floor 3 gives false. takeMatch and hasValidAd only accept ads
     * for which this is true.
     */
    public static boolean isExpired(AbsMetaAd ad) {
        return !ad.adInfo.isBidding || ad.adInfo.price >= ad.adInfo.floorPrice;
    }

    /**
     * All six conditions must hold, and null ads or ads with a null adInfo fail before any field
     * is read. An ad already marked shown never matches again.
     */
    public static boolean matches(
            int pos,
            int type,
            Set<Integer> typeSet,
            AbsMetaAd ad
    ) {
        if (ad != null
                && ad.adInfo != null
                && !ad.shown
                && typeSet.contains(ad.adInfo.getType())
                && ad.adInfo.adLibType == type
                && ad.adInfo.pos == pos
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first pooled ad that both matches and passes isExpired, or null when none does.
     */
    public final AbsMetaAd takeMatch(int pos, int type, HashSet<Integer> typeSet) {
        for (var iterator = adList.iterator(); iterator.hasNext(); ) {
            var ad = iterator.next();
            if (matches(pos, type, typeSet, ad) && isExpired(ad)) {
                // Cancels the pending removal before detaching, so the scheduled task cannot act
                // on an ad that a source now holds.
                MainThreadRunner.handler.removeCallbacks(ad.removeTask);
                iterator.remove();
                return ad;
            }
        }
        return null;
    }

    /**
     * A null ad or an ad with a null adInfo does nothing. Pool entries with a null adInfo are
     * skipped. TextUtils.equals treats two null loadTagIds as equal.
     */
    public final void reportBidResult(AbsMetaAd ad) {
        if (ad != null
                && ad.adInfo != null) {
            // Becomes the highest-priced rival among the cleared entries, or stays null when no
            // rival is cached.
            AdInfo winner = null;
            for (var iterator = adList.iterator(); iterator.hasNext(); ) {
                var removed = iterator.next();
                if ((removed != null
                                    && removed.adInfo != null)
                        && removed.adInfo.isBidding
                        && TextUtils.equals(
                        removed.loadTagId,
                        ad.loadTagId
                )) {
                    if (winner == null) {
                        winner = removed.adInfo;
                    } else {
                        // Strictly greater replaces, so on a price tie the earliest entry stays
                        // the winner. With rivals priced 4, 7 and 7, winner is the first 7.
                        if (winner.price < removed.adInfo.price) {
                            winner = removed.adInfo;
                        }
                    }
                    // Each cleared rival is reported as lost to the shown ad, whatever its price.
                    reportLoss(ad.adInfo, removed.adInfo);
                    MainThreadRunner.handler.removeCallbacks(removed.removeTask);
                    iterator.remove();
                }
            }
            var adInfo = ad.adInfo;
            // Only a bidding shown ad informs its own loader. A non-bidding ad still clears its
            // bidding rivals above.
            if (adInfo.isBidding) {
                var loader = store.loaders.get(adInfo.provider);
                if (loader != null) {
                    // The "baidu" provider gets the best rival price, which may be null, through
                    // onPriceCompared. Every other provider only receives the shown ad's info.
                    if ("baidu".equals(adInfo.provider)) {
                        loader.onPriceCompared(adInfo, winner);
                    } else {
                        loader.setAdInfo(adInfo);
                    }
                }
            }
        }
    }

    public final void reportLoss(
            AdInfo successfulAdInfo,
            @NonNull AdInfo failedAdInfo
    ) {
        var adInfo = failedAdInfo;
        // The loader is chosen by the losing ad's provider, not the winner's.
        var loader = store.loaders.get(adInfo.provider);
        // A losing ad whose provider has no registered loader produces no report.
        if (loader != null) {
            new StringBuilder().append("报告竞价失败 successfulAdInfo is ")
                    .append(successfulAdInfo
                            .toString());
        } else {
            return;
        }
        loader.onBidFailed(successfulAdInfo, failedAdInfo);
    }

    /**
     * Ignores the shown flag, placement and type and looks only at loadTagId and isExpired. A null
     * loadTagId matches pooled ads whose loadTagId is also null.
     */
    public final boolean hasValidAd(String loadTagId) {
        var iterator = adList.iterator();
        while (iterator.hasNext()) {
            var it = iterator.next();
            var match = TextUtils.equals(loadTagId, it.loadTagId);
            if (match && isExpired(it)) {
                return true;
            }
        }
        return false;
    }
}
