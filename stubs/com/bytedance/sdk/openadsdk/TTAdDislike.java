// Stand-in for the CSJ ad SDK's TTAdDislike (not served by any registry): only the callback
// interface the callers implement.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
