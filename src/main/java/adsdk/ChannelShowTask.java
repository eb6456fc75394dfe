/*
 * Runnable that shows a splash-style ad from the pool through a MultiTypeAdSource. It checks that
 * the placement exists with library type 0, then takes a matching ad out of the pool into
 * currentAd and stamps and reports the show call. It dispatches by ad type. Type 0 must be a
 * SplashAdView2 and type 2 must be a SplashAdHost. Every other type, and any class mismatch, goes
 * to notifyError with AD_TYPE_NOT_MATCH. The source's adListener receives the shown ad's events.
 */
package adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import adreport.AdEventReporter;

import tellefen.SplashAdHost;
import tellefen.SplashAdView2;

import aderror.MetaAdError;

public final class ChannelShowTask implements Runnable {
    public final MultiTypeAdSource source;
    public final Activity activity;
    public final ViewGroup container;

    public ChannelShowTask(
            MultiTypeAdSource source,
            Activity activity,
            ViewGroup container
    ) {
        this.source = source;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void run() {
        var host = source;
        var adRegistry = host.store;
        var sourceId = host.sourceId;
        var placement = adRegistry.findById(sourceId);
        // A missing placement and a placement with a library type other than 0 both end in
        // AD_PLACEMENT_ERROR.
        if (placement != null && placement.adLibType == 0) {
            var typeSet = host.getSupportedTypes();
            // takeMatch removes the ad from the pool. On every error path below, the taken ad is
            // not put back.
            host.currentAd = host.pool.takeMatch(
                    /*pos =*/ sourceId,
                    /*type =*/ 0,
                    /*typeSet =*/ typeSet
            );
            // currentAd is now null or has no adInfo, so notifyError reports against that null or
            // incomplete ad.
            if (host.currentAd == null
                    || host.currentAd.adInfo == null) {
                source.notifyError(MetaAdError.AD_INFO_ERROR);
                return;
            }
            // cacheTime records when the show was invoked, not when the ad was loaded.
            host.currentAd.cacheTime = System.currentTimeMillis();
            AdEventReporter.reportAdInvokeShowTime(host.currentAd, host.bidMap);
            var currentAd = host.currentAd;
            var type = currentAd.adInfo.getType();
            var adListener = host.adListener;
            if (type != 0) {
                switch (type) {
                    case 2: {
                        if (currentAd instanceof SplashAdHost) {
                            var showAty = activity;
                            var showContainer = container;
                            var host2 = (SplashAdHost) currentAd;
                            // One object serves as both listener and skip callback, because
                            // ChannelAdEventListener adds onAdSkip to the normal events.
                            host2.adListener = adListener;
                            host2.skipCallback = adListener;
                            host2.show(
                                    /*container =*/ showContainer,
                                    /*aty =*/ showAty
                            );
                        } else {
                            source.notifyError(MetaAdError.AD_TYPE_NOT_MATCH);
                        }
                        break;
                    }
                    default:
                        source.notifyError(MetaAdError.AD_TYPE_NOT_MATCH);
                        break;
                }
            } else if (currentAd instanceof SplashAdView2) {
                var showAty = activity;
                var showContainer = container;
                var host2 = (SplashAdView2) currentAd;
                host2.adListener = adListener;
                host2.skipCallback = adListener;
                host2.show(
                        /*container =*/ showContainer,
                        /*aty =*/ showAty
                );
            } else {
                source.notifyError(MetaAdError.AD_TYPE_NOT_MATCH);
            }
        } else {
            source.notifyError(MetaAdError.AD_PLACEMENT_ERROR);
        }
    }
}
