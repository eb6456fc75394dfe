// Stand-in for the CSJ ad SDK's TTSplashAd (not served by any registry): a splash ad as the
// callers use it. The stand-in loads no ads, so none is ever made.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.Map;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    Map<String, Object> getMediaExtraInfo();

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);
}
