// Stand-in for the CSJ ad SDK's TTAdManager (not served by any registry): hands out a TTAdNative
// that answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
