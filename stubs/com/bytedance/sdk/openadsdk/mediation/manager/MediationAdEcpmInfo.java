// Stand-in for the GroMore mediation SDK's MediationAdEcpmInfo (not served by any registry): the
// price details of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSdkName();

    int getReqBiddingType();

    String getSlotId();
}
