/*
 * Receives the SDK's dislike dialog callbacks and only logs them under the feed ad's tag; no ad
 * state changes.
 */
package toutiao.feed;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import adlog.Logger2;

/**
 * dislike点击事件监听
 */
public final class DislikeListener implements TTAdDislike.DislikeInteractionCallback {

    @Override
    public final void onSelected(final int position, final String value,
                                 final boolean enforce) {
        // Logs the chosen value and enforce flag under the label onError; the position is not
        // logged.
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onError", value, enforce);
    }

    @Override
    public final void onCancel() {
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onCancel");
    }

    @Override
    public final void onShow() {
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "onShow");
    }
}
