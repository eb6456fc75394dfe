/*
 * Starts a load for a Type5AdLoader slot. The show request is reported under lib type 5, and the
 * placement must exist and be lib type 5. Failures are reported with their own error and passed to
 * onLoadError; success calls the owner's loader with the placement.
 */
package adsdk;

import android.app.Activity;

import ad.config.AdPlacement;
import adreport.AdEventReporter;
import aderror.MetaAdError;
import app.ad.config.ConfigRegistry;

public final class ShowType5AdTask implements Runnable {
    public final Activity activity;
    public final Type5AdLoader owner;

    public ShowType5AdTask(Type5AdLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reported before validation, so the count includes runs that fail.
        AdEventReporter.reportAdLibShow(owner.slotId, 5);
        final ConfigRegistry cache = owner.cache;
        final AdPlacement placement = cache.findById(owner.slotId);
        if (placement == null) {
            final MetaAdError error = MetaAdError.PLACEMENT_NOT_FOUND;
            AdEventReporter.reportAdLibError(owner.slotId, 5, error);
            if (owner.listener != null) {
                owner.listener.onLoadError(error);
            }
            return;
        }

        // Only lib type 5 passes. Any other type is rejected with AD_LIB_TYPE_NOT_MATCH.
        if (placement.adLibType != 5) {
            final MetaAdError error = MetaAdError.AD_LIB_TYPE_NOT_MATCH;
            AdEventReporter.reportAdLibError(owner.slotId, 5, error);
            if (owner.listener != null) {
                owner.listener.onLoadError(error);
            }
            return;
        }

        // No load type is set before loading, as in ShowType3AdTask.
        owner.loader.loadAd(activity, placement, false);
    }
}
