/*
 * Receives the splash ad load result from the ad SDK and passes it on to a ColdSplashScene. On a
 * successful load it attaches the ad's view to the owner's container, installs a SplashAdCallback
 * built from the same start time, item and extras, and renders the ad. On error it reports a
 * show-failure event and ends loading with code 1. On timeout it ends loading with code 2.
 */
package ad.splash;

import android.view.View;

import ad.events.AdEventReportsKt;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;

import java.util.HashMap;

import ad.config.AdItem;
import ad.events.AdShowEvents;
import logging.Logger2;
import logging.LogTree;

public final class SplashLoadListener implements ISplashAd.SplashAdListener {
    public final HashMap<String, String> extras;
    public final ColdSplashScene owner;
    public final AdItem adItem;
    public final long startTime;

    public SplashLoadListener(
            long startTime,
            ColdSplashScene owner,
            AdItem adItem,
            HashMap<String, String> extras
    ) {
        this.extras = extras;
        this.owner = owner;
        this.adItem = adItem;
        this.startTime = startTime;
    }

    @Override
    public void onAdLoaded(ISplashAd splashAd) {
        LogTree tree = Logger2.tree;
        tree.log("BobtailApi onAdLoaded splashAd: " + splashAd);
        // Without a container there is nowhere to show the ad, so loading ends with code 1. The
        // same code is used for a missing view and for onError.
        if (owner.getContainer() == null) {
            owner.finishLoad(1);
            return;
        }
        View view = null;
        if (splashAd != null) {
            // getSplashView needs the owner's activity. A null ad skips this call and is handled
            // below as a missing view.
            view = splashAd.getSplashView(owner.getActivity());
        }
        if (view == null) {
            owner.finishLoad(1);
            return;
        }
        tree.log("BobtailApi onAdLoaded");

        // The callback is installed before the view is added and rendered.
        splashAd.setInteractionListener(new SplashAdCallback(startTime, owner, adItem, extras));

        // getContainer is called again at each use rather than stored. Existing child views are
        // removed so that only this ad's view remains.
        if (owner.getContainer() != null) {
            owner.getContainer().removeAllViews();
        }
        if (owner.getContainer() != null) {
            owner.getContainer().addView(view);
        }
        splashAd.render();
    }

    @Override
    public void onError(int i, String s) {
        Logger2.tree.log("BobtailApi onError " + i + "," + s);
        // Reports a failed cold-start show with the fixed code 1201, the SDK's error code and
        // message, and this listener's extras.
        AdEventReportsKt.reportSplashEvent(
                AdShowEvents.showFail,
                1201,
                "com.example.game",
                null,
                "cold",
                i,
                s,
                null,
                null,
                extras,
                Boolean.TRUE,
                null
        );
        // The failure event is sent before loading ends.
        owner.finishLoad(1);
    }

    @Override
    public void onTimeout() {
        // A timeout ends loading with code 2, which is separate from the code 1 used for failures.
        owner.finishLoad(2);
    }
}
