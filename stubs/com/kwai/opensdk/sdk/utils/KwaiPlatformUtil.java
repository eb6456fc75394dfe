// Stand-in for the Kuaishou open SDK's KwaiPlatformUtil (not served by any registry): no
// Kuaishou app is installed here, so no package answers a request.
package com.kwai.opensdk.sdk.utils;

import android.content.Context;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public final class KwaiPlatformUtil {
    private KwaiPlatformUtil() {
    }

    public static String getPackageNameByReq(Context context, BaseReq req) {
        return null;
    }
}
