// Stand-in for the CSJ ad SDK's CSJSplashAd (not served by any registry): a splash ad as the
// callers use it. The stand-in loads no ads, so none is ever made.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    Map<String, Object> getMediaExtraInfo();

    MediationBaseManager getMediationManager();

    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);
}
