// Stand-in for the CSJ ad SDK's TTNativeExpressAd (not served by any registry): an express ad as
// the callers use it. The stand-in loads no ads, so none is ever made.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public interface TTNativeExpressAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    Map<String, Object> getMediaExtraInfo();

    int getInteractionType();

    MediationBaseManager getMediationManager();

    void setExpressInteractionListener(AdInteractionListener listener);

    void setSlideIntervalTime(int intervalMs);

    void render();

    void showInteractionExpressAd(Activity activity);
}
