// Stand-in for the BeiZi ad SDK's entry point (not served by any registry): init does nothing.
package com.dalrilor.fusion;

import android.content.Context;

public final class BeiZis {
    private BeiZis() {
    }

    public static void init(Context context, String appId) {
    }

    public static String getSdkVersion() {
        return "stub";
    }
}
