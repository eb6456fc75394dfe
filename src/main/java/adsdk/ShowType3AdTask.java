/*
 * Starts a load for a Type3AdLoader slot. The show request is reported under lib type 3, and the
 * placement must exist and be lib type 3; videoType is not checked. Each failure is reported and
 * sent to onLoadError, and a valid placement goes straight to the owner's loader.
 */
package adsdk;

import android.app.Activity;

import ad.config.AdPlacement;
import adreport.AdEventReporter;
import aderror.MetaAdError;
import app.ad.config.ConfigRegistry;

public final class ShowType3AdTask implements Runnable {
    public final Activity activity;
    public final Type3AdLoader owner;

    public ShowType3AdTask(Type3AdLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Every run is counted under lib type 3 before the placement is checked.
        AdEventReporter.reportAdLibShow(owner.slotId, 3);
        final ConfigRegistry cache = owner.cache;
        final AdPlacement placement = cache.findById(owner.slotId);
        if (placement == null) {
            final MetaAdError error = MetaAdError.PLACEMENT_NOT_FOUND;
            AdEventReporter.reportAdLibError(owner.slotId, 3, error);
            if (owner.listener != null) {
                owner.listener.onLoadError(error);
            }
            return;
        }

        // A found placement of any other lib type gives AD_LIB_TYPE_NOT_MATCH.
        if (placement.adLibType != 3) {
            final MetaAdError error = MetaAdError.AD_LIB_TYPE_NOT_MATCH;
            AdEventReporter.reportAdLibError(owner.slotId, 3, error);
            if (owner.listener != null) {
                owner.listener.onLoadError(error);
            }
            return;
        }

        // Unlike the lib type 1 tasks, no load type is set before loadAd.
        owner.loader.loadAd(activity, placement, false);
    }
}
