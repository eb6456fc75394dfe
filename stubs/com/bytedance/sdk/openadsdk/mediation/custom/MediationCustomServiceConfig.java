// Stand-in for the GroMore mediation SDK's MediationCustomServiceConfig (not served by any
// registry): the slot settings handed to a custom network's ad loader.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String networkName;
    private final String slotId;
    private final String customAdapterJson;

    public MediationCustomServiceConfig(String networkName, String slotId, String customAdapterJson) {
        this.networkName = networkName;
        this.slotId = slotId;
        this.customAdapterJson = customAdapterJson;
    }

    public String getADNNetworkName() {
        return networkName;
    }

    public String getADNNetworkSlotId() {
        return slotId;
    }

    public String getCustomAdapterJson() {
        return customAdapterJson;
    }
}
