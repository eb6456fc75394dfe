/*
 * Shows one pooled ad for a MultiAdLoader slot on an Activity. run first checks that the slot's
 * placement is lib type 1. It then takes a matching ad from the owner's pool, stores it in
 * owner.currentAd, stamps it and reports it. Finally it shows the ad as an overlay (type 1) or a
 * draw ad (type 2), with owner.internalListener wired in. Every failure goes through
 * owner.notifyError, which reports the error and tells the owner's listener.
 */
package adsdk;

import android.app.Activity;

import ad.config.AdPlacement;
import adreport.AdEventReporter;
import aderror.MetaAdError;
import tellefen.DrawAdView;
import tellefen.OverlayAdView;
import app.ad.config.ConfigRegistry;

import java.util.HashSet;

public final class LoadMultiAdTask implements Runnable {
    public final Activity activity;
    public final MultiAdLoader owner;

    public LoadMultiAdTask(MultiAdLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ConfigRegistry cache = owner.cache;
        final AdPlacement placement = cache.findById(owner.slotId);
        // A missing placement and a placement of the wrong lib type both end in the same
        // AD_PLACEMENT_ERROR, so callers cannot tell the two apart from the error.
        if (placement == null || placement.adLibType != 1) {
            owner.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
            return;
        }

        final HashSet<Integer> type = owner.getSupportedTypes();
        // currentAd is assigned before it is checked, so when the take fails, notifyError reports
        // with whatever takeMatch returned, which may be null.
        owner.currentAd = owner.provider.takeMatch(owner.slotId, placement.adLibType, type);
        if (null == owner.currentAd || null == owner.currentAd.adInfo) {
            owner.notifyError(MetaAdError.AD_INFO_ERROR);
            return;
        }
        // Stamps the take moment in wall-clock milliseconds, before the extras are attached and
        // the show-time report is sent.
        owner.currentAd.cacheTime = System.currentTimeMillis();

        owner.currentAd.extras = owner.extras;
        AdEventReporter.reportAdInvokeShowTime(owner.currentAd, owner.extras);
        // The ad's own type picks the branch. These are the same two types the owner lists in
        // getSupportedTypes, {1, 2}, so any other type lands in default.
        switch (owner.currentAd.adInfo.getType()) {
            case 1: {
                // Both callbacks are set before showAd, so events fired while showing reach
                // internalListener. A view class that does not match the type, or a null activity,
                // gives AD_PLACEMENT_ERROR.
                if (owner.currentAd instanceof OverlayAdView && null != activity) {
                    ((OverlayAdView) owner.currentAd).adListener = owner.internalListener;
                    ((OverlayAdView) owner.currentAd).skipCallback = owner.internalListener;
                    ((OverlayAdView) owner.currentAd).showAd(activity);
                } else {
                    owner.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
                }
                break;
            }
            case 2: {
                if (owner.currentAd instanceof DrawAdView && null != activity) {
                    ((DrawAdView) owner.currentAd).adListener = owner.internalListener;
                    ((DrawAdView) owner.currentAd).show(activity);
                } else {
                    owner.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
                }
                break;
            }
            default:
                owner.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
                break;
        }
    }
}
