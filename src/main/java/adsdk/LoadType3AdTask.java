/*
 * Shows one pooled ad for a Type3AdLoader slot: a full-screen ad for ad type 3 or a feed ad for ad
 * type 2. The placement must be lib type 3. The match is stored in owner.currentAd and stamped,
 * and the show call is reported with owner.extras, which is passed only to that report here. Every
 * failure goes through owner.notifyError, and only a successful path reaches a show call.
 */
package adsdk;

import android.app.Activity;

import ad.config.AdPlacement;
import adreport.AdEventReporter;
import aderror.MetaAdError;
import tellefen.FeedAdView;
import tellefen.FullScreenAdView;
import app.ad.config.ConfigRegistry;

import java.util.HashSet;

public final class LoadType3AdTask implements Runnable {
    public final Activity activity;
    public final Type3AdLoader owner;

    public LoadType3AdTask(Type3AdLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ConfigRegistry cache = owner.cache;
        final AdPlacement placement = cache.findById(owner.slotId);
        // A null placement and a lib type other than 3 both produce AD_PLACEMENT_ERROR and return
        // before the pool is touched.
        if (placement == null || placement.adLibType != 3) {
            owner.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
            return;
        }

        final HashSet<Integer> type = owner.getSupportedTypes();
        final AdPoolManager provider = owner.provider;
        // The pool is searched with lib type 3 and the owner's types {3, 2}. The result replaces
        // currentAd even when it is null.
        owner.currentAd = provider.takeMatch(owner.slotId, placement.adLibType, type);

        if (null == owner.currentAd || null == owner.currentAd.adInfo) {
            owner.notifyError(MetaAdError.AD_INFO_ERROR);
            return;
        }
        owner.currentAd.cacheTime = System.currentTimeMillis();
        AdEventReporter.reportAdInvokeShowTime(owner.currentAd, owner.extras);

        // Ad type 3 requires a FullScreenAdView and ad type 2 a FeedAdView. In both branches the
        // listener is attached before show, and a null activity counts as a placement error.
        switch (owner.currentAd.adInfo.getType()) {
            case 3: {
                if (owner.currentAd instanceof FullScreenAdView && null != activity) {
                    ((FullScreenAdView) owner.currentAd).adListener = owner.internalListener;
                    ((FullScreenAdView) owner.currentAd).show(activity);
                } else {
                    owner.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
                }
                break;
            }
            case 2: {
                if (owner.currentAd instanceof FeedAdView && null != activity) {
                    ((FeedAdView) owner.currentAd).adListener = owner.internalListener;
                    ((FeedAdView) owner.currentAd).show(activity);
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
