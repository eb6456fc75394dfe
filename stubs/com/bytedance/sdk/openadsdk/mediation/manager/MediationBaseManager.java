// Stand-in for the GroMore mediation SDK's per-ad mediation manager (not served by any registry):
// what getMediationManager() returns on a loaded ad. The stand-in loads no ads.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    boolean isReady();

    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
