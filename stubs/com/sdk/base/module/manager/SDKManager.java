// Stand-in for the China Unicom one-key login SDK's SDKManager (not served by any registry): keeps
// nothing; init and the security setting do nothing.
package com.sdk.base.module.manager;

import android.content.Context;

public final class SDKManager {
    private SDKManager() {
    }

    public static void init(Context context, String appKey, String appId) {
    }

    public static void securityType(int type) {
    }
}
