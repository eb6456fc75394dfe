/*
 * Shows one pooled ad for a SingleAdLoader slot: an interstitial for ad type 4 or a video for ad
 * type 2. run checks that the placement is lib type 1, takes a match from the owner's pool and
 * publishes it as owner.currentAd. It then stamps cacheTime, copies the owner's extras onto the ad
 * and reports the show call. Before showing, it attaches owner.internalListener. Each failure is
 * reported once through owner.notifyError and then stops the run.
 */
package adsdk;

import android.app.Activity;

import ad.config.AdPlacement;
import lorveno.AbsMetaAd;
import adreport.AdEventReporter;
import aderror.MetaAdError;
import tellefen.InterstitialAdView;
import tellefen.VideoAdView;
import app.ad.config.ConfigRegistry;

import java.util.HashSet;

public final class LoadSingleAdTask implements Runnable {
    public final Activity activity;
    public final SingleAdLoader owner;

    public LoadSingleAdTask(SingleAdLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ConfigRegistry cache = owner.cache;
        final AdPlacement placement = cache.findById(owner.slotId);
        // Only lib type 1 is accepted. Unlike ShowSingleAdTask, this check does not look at
        // videoType.
        if (placement == null || placement.adLibType != 1) {
            owner.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
            return;
        }

        final HashSet<Integer> type = owner.getSupportedTypes();
        // The match uses the slot, the placement's lib type and the owner's types {4, 2}. The
        // result is kept in a local and also published to owner.currentAd before validation, so
        // notifyError and later callbacks see the same object.
        AbsMetaAd ad = owner.provider.takeMatch(owner.slotId, placement.adLibType, type);
        owner.currentAd = ad;
        if (null == ad || null == ad.adInfo) {
            owner.notifyError(MetaAdError.AD_INFO_ERROR);
            return;
        }
        ad.cacheTime = System.currentTimeMillis();

        // The ad carries the owner's extras map from here on, and the same map goes with the
        // show-time report on the next line.
        owner.currentAd.extras = owner.extras;
        AdEventReporter.reportAdInvokeShowTime(owner.currentAd, owner.extras);

        // Type 4 must be an InterstitialAdView and type 2 a VideoAdView. A mismatch, a null
        // activity or any other type gives AD_PLACEMENT_ERROR.
        switch (owner.currentAd.adInfo.getType()) {
            case 4: {
                // The interstitial gets both adListener and skipCallback, while the video branch
                // sets only adListener. Both are set before show so that early callbacks are not
                // lost.
                if (owner.currentAd instanceof InterstitialAdView && null != activity) {
                    ((InterstitialAdView) owner.currentAd).adListener = owner.internalListener;
                    ((InterstitialAdView) owner.currentAd).skipCallback = owner.internalListener;
                    ((InterstitialAdView) owner.currentAd).show(activity);
                } else {
                    owner.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
                }
                break;
            }
            case 2: {
                if (owner.currentAd instanceof VideoAdView && null != activity) {
                    ((VideoAdView) owner.currentAd).adListener = owner.internalListener;
                    ((VideoAdView) owner.currentAd).show(activity);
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
