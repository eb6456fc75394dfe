/*
 * Listens to video playback events of a feed ad in the interstitial dialog's video branch. It only
 * logs them under the TTNativeAdDialog tag and ignores progress updates; none of these events
 * reach the ad base class.
 */
package toutiao;

import adlog.Logger2;
import com.bytedance.sdk.openadsdk.TTFeedAd;

// 定义一个TTFeedAd.VideoAdListener接口的实现类，用于监听视频广告的状态变化
public final class VideoStateListener implements TTFeedAd.VideoAdListener {
    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoLoad(TTFeedAd tTFeedAd) {
        Logger2.logDebug("TTNativeAdDialog", "onVideoLoad");
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoError(int errorCode, int extraCode) {
        // The error codes are only logged; a playback failure neither reports a show error nor
        // closes the dialog.
        Logger2.logDebug("TTNativeAdDialog", "onVideoError", errorCode, extraCode);
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
        Logger2.logDebug("TTNativeAdDialog", "onVideoAdStartPlay");
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
        Logger2.logDebug("TTNativeAdDialog", "onVideoAdPaused");
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
        Logger2.logDebug("TTNativeAdDialog", "onVideoAdContinuePlay");
    }

    /**
     * Progress ticks are dropped without logging.
     */
    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onProgressUpdate(long current, long duration) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener
    public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
        Logger2.logDebug("TTNativeAdDialog", "onVideoAdComplete");
    }
}
