/*
 * Turns the SDK's app download callbacks for a feed ad into one-time report events. Each callback
 * checks and sets its own boolean field on the ad: clicked for start, shown for pause, visible for
 * finish, closed for failure and failed for install. So each event is sent at most once per ad
 * instance, with a shallow copy of the ad's shared params map.
 */
package toutiao.feed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import adlog.Logger2;
import adreport.AdEventReporter;
import adreport.AdEvents;

import java.util.HashMap;

/**
 * 下载监听
 *
 * @See TTAppDownloadListener
 */
public final class DownloadListener2 implements TTAppDownloadListener {

    public final ToutiaoFeedNativeAd ad;

    public DownloadListener2(final ToutiaoFeedNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onDownloadActive(final long totalBytes,
                                       final long currentBytes, final String fileName, final String appName) {
        final HashMap<String, Object> params = ad.params;
        // Only the first progress callback reports; later ones, say at 10 and then 20 of 100
        // bytes, find the flag set and do nothing.
        if (!ad.clicked) {
            ad.clicked = true;
            // The copy keeps later puts into the shared params from changing the map handed to
            // sendEvent; the values themselves are not copied.
            final HashMap<String, Object> clone = new HashMap<>(params);
            AdEventReporter.sendEvent(AdEvents.thirdAdStart, ad, clone);
        }
    }

    @Override
    public final void onDownloadPaused(final long totalBytes,
                                       final long currentBytes, final String fileName, final String appName) {
        final HashMap<String, Object> params = ad.params;
        if (!ad.shown) {
            ad.shown = true;
            final HashMap<String, Object> clone = new HashMap<>(params);
            AdEventReporter.sendEvent(AdEvents.thirdAdPaused, ad, clone);
        }
    }

    @Override
    public final void onDownloadFinished(final long totalBytes,
                                         final String fileName, final String appName) {
        final HashMap<String, Object> params = ad.params;
        if (!ad.visible) {
            ad.visible = true;
            final HashMap<String, Object> clone = new HashMap<>(params);
            AdEventReporter.sendEvent(AdEvents.thirdAdFinished, ad, clone);
        }
    }

    @Override
    public final void onDownloadFailed(final long totalBytes,
                                       final long currentBytes, final String fileName, final String appName) {
        final HashMap<String, Object> params = ad.params;
        // A failure is reported once, even if this callback fires again later.
        if (!ad.closed) {
            ad.closed = true;
            final HashMap<String, Object> clone = new HashMap<>(params);
            AdEventReporter.sendEvent(AdEvents.thirdAdFailed, ad, clone);
        }
    }

    @Override
    public final void onInstalled(final String fileName, final String appName) {
        final HashMap<String, Object> params = ad.params;
        if (!ad.failed) {
            ad.failed = true;
            final HashMap<String, Object> clone = new HashMap<>(params);
            AdEventReporter.sendEvent(AdEvents.thirdAdInstalled, ad, clone);
        }
    }

    @Override
    public final void onIdle() {
        // The idle state is only logged, not reported.
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onIdle");
    }
}
