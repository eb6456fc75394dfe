// Stand-in for the GroMore mediation SDK's MediationCustomInitLoader (not served by any registry):
// the base of a custom network's init adapter. The stand-in mediation never runs adapters, so the
// report method does nothing.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config,
                                       Map<String, Object> extra);

    public final void callInitSuccess() {
    }
}
