// Stand-in for the Kuaishou ad SDK entry point (not served by any registry): init succeeds, and
// every load through getLoadManager() answers "no ad".
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return "stub";
    }

    public static void setPersonalRecommend(boolean enabled) {
    }
}
