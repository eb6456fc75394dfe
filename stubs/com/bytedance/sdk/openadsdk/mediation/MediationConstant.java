// Stand-in for the GroMore mediation SDK's MediationConstant (not served by any registry): the
// ready states a custom adapter reports.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
