/*
 * Logs the feed ad's video playback callbacks under the shared feed tag; no callback changes state
 * or reports events.
 */
package toutiao.feed;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import adlog.Logger2;

/**
 * 视频监听
 */
public final class VideoListener implements TTFeedAd.VideoAdListener {

    @Override
    public final void onVideoLoad(final TTFeedAd ttFeedAd) {
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onVideoLoad");
    }

    @Override
    public final void onVideoError(final int errorCode, final int extraCode) {
        // Both the error code and the extra code are logged.
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onVideoError", errorCode, extraCode);
    }

    @Override
    public final void onVideoAdStartPlay(final TTFeedAd ttFeedAd) {
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onVideoAdStartPlay");
    }

    @Override
    public final void onVideoAdPaused(final TTFeedAd ttFeedAd) {
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onVideoAdPaused");
    }

    @Override
    public final void onVideoAdContinuePlay(final TTFeedAd ttFeedAd) {
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onVideoAdContinuePlay");
    }

    /**
     * Progress ticks are dropped without logging.
     */
    @Override
    public final void onProgressUpdate(final long current, final long duration) {
    }

    @Override
    public final void onVideoAdComplete(final TTFeedAd ttFeedAd) {
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onVideoAdComplete");
    }
}
