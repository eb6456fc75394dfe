// Stand-in for the GroMore mediation SDK's MediationCustomInitConfig (not served by any registry):
// the app id handed to a custom network's init loader.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
    private final String appId;

    public MediationCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
