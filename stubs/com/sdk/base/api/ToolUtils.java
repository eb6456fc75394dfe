// Stand-in for the China Unicom one-key login SDK's ToolUtils (not served by any registry): the
// stand-in caches nothing, so clearing does nothing.
package com.sdk.base.api;

import android.content.Context;

public final class ToolUtils {
    private ToolUtils() {
    }

    public static void clearCache(Context context) {
    }
}
