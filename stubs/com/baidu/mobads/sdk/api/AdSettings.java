// Stand-in for the Baidu ad SDK's AdSettings (not served by any registry): reports a stand-in
// version.
package com.baidu.mobads.sdk.api;

public final class AdSettings {
    private AdSettings() {
    }

    public static String getSDKVersion() {
        return "stub";
    }
}
