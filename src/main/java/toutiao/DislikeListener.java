/*
 * Receives the SDK's dislike-dialog events for the native interstitial. It only logs them under
 * the TTNativeAdDialog tag and reports nothing to the ad base class.
 */
package toutiao;

import adlog.Logger2;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onShow() {
        Logger2.logDebug("TTNativeAdDialog", "onShow");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onSelected(int position, String value, boolean enforce) {
        // Logs the chosen value and the enforce flag under the name onError; position is not
        // logged.
        Logger2.logDebug("TTNativeAdDialog", "onError", value, enforce);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onCancel() {
        Logger2.logDebug("TTNativeAdDialog", "onCancel");
    }
}
