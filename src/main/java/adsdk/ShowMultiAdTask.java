/*
 * Starts a load for a MultiAdLoader slot. It first reports the show request for lib type 1. The
 * placement must exist and be lib type 1 with videoType 1. Each failure is reported with a
 * distinct error and sent to the owner's onLoadError; success hands the placement to the owner's
 * AdLoader2.
 */
package adsdk;

import android.app.Activity;

import ad.config.AdPlacement;
import ads.bidding.AdLoader2;
import adreport.AdEventReporter;
import aderror.MetaAdError;
import app.ad.config.ConfigRegistry;

public final class ShowMultiAdTask implements Runnable {
    public final int slotId;
    public final Activity activity;
    public final MultiAdLoader owner;

    public ShowMultiAdTask(MultiAdLoader owner, int slotId, Activity activity) {
        this.owner = owner;
        this.slotId = slotId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This is reported before any check, so every run counts, even one that fails.
        AdEventReporter.reportAdLibShow(owner.slotId, 1);
        final ConfigRegistry cache = owner.cache;
        final AdPlacement placement = cache.findById(owner.slotId);
        if (placement == null) {
            final MetaAdError error = MetaAdError.PLACEMENT_NOT_FOUND;
            AdEventReporter.reportAdLibError(owner.slotId, 1, error);
            if (owner.listener != null) {
                owner.listener.onLoadError(error);
            }
            return;
        }

        // A placement that exists but has another lib type or videoType is rejected with
        // AD_LIB_TYPE_NOT_MATCH rather than PLACEMENT_NOT_FOUND.
        if (placement.adLibType != 1 || placement.videoType != 1) {
            final MetaAdError error = MetaAdError.AD_LIB_TYPE_NOT_MATCH;
            AdEventReporter.reportAdLibError(owner.slotId, 1, error);
            if (owner.listener != null) {
                owner.listener.onLoadError(error);
            }
            return;
        }

        AdLoader2 adLoader = owner.loader;
        // The task's own slotId, not owner.slotId, goes to setAdLoadType, and the two may differ.
        // The placement was looked up with owner.slotId.
        adLoader.setAdLoadType(this.slotId);
        adLoader.loadAd(activity, placement, false);
    }
}
