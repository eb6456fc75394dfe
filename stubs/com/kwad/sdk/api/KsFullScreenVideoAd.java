// Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd (not served by any registry): a
// full-screen video ad as the callers use it. The stand-in loads no ads, so none is ever made.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFullScreenVideoAd extends BaseKSAd {
    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onSkippedVideo();
    }

    int getECPM();

    boolean isAdEnable();

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);
}
