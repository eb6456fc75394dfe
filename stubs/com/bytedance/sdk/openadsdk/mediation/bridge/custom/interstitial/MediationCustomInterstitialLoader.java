// Stand-in for the GroMore mediation SDK's MediationCustomInterstitialLoader (not served by any
// registry): the base of a custom network's interstitial adapter. The stand-in mediation never
// runs adapters, so the report methods do nothing.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

public abstract class MediationCustomInterstitialLoader {
    public abstract void load(Context context, AdSlot slot, MediationCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason,
                                 Map<String, Object> extra) {
    }

    public final int getBiddingType() {
        return 0;
    }

    public final void callLoadSuccess() {
    }

    public final void callLoadSuccess(double price) {
    }

    public final void callLoadFail(int code, String message) {
    }

    public final void callInterstitialShow() {
    }

    public final void callInterstitialAdClick() {
    }

    public final void callInterstitialClosed() {
    }

    public final void callInterstitialAdLeftApplication() {
    }
}
