/*
 * Runnable that loads ads for a SingleTypeAdSource after checking that its placement exists with
 * library type 2. Each failure is reported with type 2 and then sent to the listener as
 * onLoadError.
 */
package adsdk;

import android.app.Activity;

import adreport.AdEventReporter;

import aderror.MetaAdError;

public final class SingleTypeAdLoadTask implements Runnable {
    public final Activity activity;
    public final SingleTypeAdSource source;

    public SingleTypeAdLoadTask(
            SingleTypeAdSource source,
            Activity activity
    ) {
        this.source = source;
        this.activity = activity;
    }

    @Override
    public final void run() {
        var host = source;
        // Reported before any check, so failing attempts are counted too.
        AdEventReporter.reportAdLibShow(host.sourceId, 2);
        var adRegistry = host.store;
        var sourceId = host.sourceId;
        var placement = adRegistry.findById(sourceId);
        if (placement == null) {
            var error = MetaAdError.PLACEMENT_NOT_FOUND;
            AdEventReporter.reportAdLibError(sourceId, 2, error);
            var listener = source.listener;
            if (listener != null) {
                listener.onLoadError(error);
            }
            return;
        }
        // Only library type 2 placements load here. Type 0 goes through ChannelLoadTask.
        if (placement.adLibType != 2) {
            var error = MetaAdError.AD_LIB_TYPE_NOT_MATCH;
            AdEventReporter.reportAdLibError(sourceId, 2, error);
            var listener = source.listener;
            if (listener != null) {
                listener.onLoadError(error);
            }
            return;
        }
        var loadAty = activity;
        var loader = host.loader;
        // Unlike ChannelLoadTask, this task makes no setAdLoadType call. The isPreload argument is
        // always false.
        loader.loadAd(
                /*aty =*/ loadAty,
                /*placement =*/ placement,
                /*isPreload =*/ false
        );
    }
}
