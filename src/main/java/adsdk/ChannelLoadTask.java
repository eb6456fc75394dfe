/*
 * Runnable that starts loading for a MultiTypeAdSource after checking that its placement exists
 * and uses ad library type 0. Each failure is reported through AdEventReporter and then sent to
 * the source's listener as onLoadError.
 */
package adsdk;

import android.app.Activity;

import adreport.AdEventReporter;

import aderror.MetaAdError;

public final class ChannelLoadTask implements Runnable {
    public final int sourceId;
    public final Activity activity;
    public final MultiTypeAdSource source;
    /**
     * Set to false in the constructor and never changed, so loadAd always receives isPreload
     * false.
     */
    public final boolean autoShow;

    public ChannelLoadTask(
            MultiTypeAdSource source,
            int sourceId,
            Activity activity
    ) {
        this.source = source;
        this.autoShow = false;
        this.sourceId = sourceId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        var host = source;
        // Reported before any check, so the attempt is counted even when the placement lookup
        // fails.
        AdEventReporter.reportAdLibShow(host.sourceId, 0);
        var adRegistry = host.store;
        var sourceId = host.sourceId;
        var placement = adRegistry.findById(sourceId);
        if (placement == null) {
            var error = MetaAdError.PLACEMENT_NOT_FOUND;
            AdEventReporter.reportAdLibError(sourceId, 0, error);
            var listener = source.listener;
            if (listener != null) {
                listener.onLoadError(error);
            }
            return;
        }
        // Only library type 0 placements load here. SingleTypeAdLoadTask handles type 2.
        if (placement.adLibType != 0) {
            var error = MetaAdError.AD_LIB_TYPE_NOT_MATCH;
            AdEventReporter.reportAdLibError(sourceId, 0, error);
            var listener = source.listener;
            if (listener != null) {
                listener.onLoadError(error);
            }
            return;
        }
        var loader = host.loader;
        // Uses the sourceId passed to the constructor, while the placement lookup above uses
        // host.sourceId. The two are not required to be equal.
        loader.setAdLoadType(this.sourceId);
        loader.loadAd(
                /*aty =*/ activity,
                /*placement =*/ placement,
                /*isPreload =*/ autoShow
        );
    }
}
