// Stand-in for the GDT ad SDK's SDKStatus (not served by any registry): reports a stand-in
// version and no plugin.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return "stub";
    }

    public static String getIntegrationSDKVersion() {
        return "stub";
    }

    public static int getPluginVersion() {
        return 0;
    }

    public static int getBuildInPluginVersion() {
        return 0;
    }
}
