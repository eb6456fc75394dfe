/*
 * Video play listener that the insert dialog sets on native video ads. Each playback callback only
 * writes a debug log entry under one shared tag, so playback events, errors included, change no ad
 * state and send no report.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsNativeAd;

import adlog.Logger2;

public final class VideoPlayListener implements KsNativeAd.VideoPlayListener {

    private static final String TAG = "TTNativeAdDialog";

    @Override
    public void onVideoPlayStart() {
        Logger2.logDebug(TAG, "onVideoPlayStart");
    }

    @Override
    public void onVideoPlayPause() {
        Logger2.logDebug(TAG, "onVideoPlayPause");
    }

    @Override
    public void onVideoPlayResume() {
        Logger2.logDebug(TAG, "onVideoPlayResume");
    }

    @Override
    public void onVideoPlayComplete() {
        Logger2.logDebug(TAG, "onVideoPlayComplete");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // The error code and extra value are neither logged nor passed on.
        Logger2.logDebug(TAG, "onVideoPlayError");
    }

    @Override
    public void onVideoPlayReady() {
        Logger2.logDebug(TAG, "onVideoPlayReady");
    }
}
