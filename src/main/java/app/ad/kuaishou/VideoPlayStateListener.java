/*
 * Logs each playback state change of a Kuaishou native ad's video under the same debug tag as the
 * other Kuaishou listeners, with no other effect.
 */
package app.ad.kuaishou;

import adlog.Logger2;

import com.kwad.sdk.api.KsNativeAd;

public final class VideoPlayStateListener implements KsNativeAd.VideoPlayListener {

    @Override
    public final void onVideoPlayComplete() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onVideoPlayComplete");
    }

    @Override
    public final void onVideoPlayError(int errorCode, int extra) {
        // Only the event name is logged; the error code and the extra value are dropped.
        Logger2.logDebug("KuaishouInFeedNativeAd", "onVideoPlayError");
    }

    @Override
    public final void onVideoPlayPause() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onVideoPlayPause");
    }

    @Override
    public final void onVideoPlayReady() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onVideoPlayReady");
    }

    @Override
    public final void onVideoPlayResume() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onVideoPlayResume");
    }

    @Override
    public final void onVideoPlayStart() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onVideoPlayStart");
    }
}
