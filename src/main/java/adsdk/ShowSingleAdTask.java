/*
 * Starts a load for a SingleAdLoader slot in the same way as the multi-slot task, but it requires
 * videoType 2 instead of 1. A missing placement and a mismatched lib or video type are each
 * reported with lib type 1 and passed to the owner's onLoadError when a listener is set. Only a
 * valid placement reaches the owner's AdLoader2.
 */
package adsdk;

import android.app.Activity;

import ad.config.AdPlacement;
import ads.bidding.AdLoader2;
import adreport.AdEventReporter;
import aderror.MetaAdError;
import app.ad.config.ConfigRegistry;

public final class ShowSingleAdTask implements Runnable {
    public final int slotId;
    public final Activity activity;
    public final SingleAdLoader owner;

    public ShowSingleAdTask(SingleAdLoader owner, int slotId, Activity activity) {
        this.owner = owner;
        this.slotId = slotId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The show request is counted before validation, so failed runs are reported as well.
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

        // Both conditions must hold: lib type 1 and videoType 2. A videoType 1 placement belongs
        // to ShowMultiAdTask.
        if (placement.adLibType != 1 || placement.videoType != 2) {
            final MetaAdError error = MetaAdError.AD_LIB_TYPE_NOT_MATCH;
            AdEventReporter.reportAdLibError(owner.slotId, 1, error);
            if (owner.listener != null) {
                owner.listener.onLoadError(error);
            }
            return;
        }

        AdLoader2 adLoader = owner.loader;
        // setAdLoadType receives this task's slotId, while the lookup above used owner.slotId.
        adLoader.setAdLoadType(slotId);
        adLoader.loadAd(activity, placement, false);
    }
}
