// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd (not served by any registry): a splash ad
// as the callers use it. The stand-in loads no ads, so none is ever made.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsSplashScreenAd {
    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    int getECPM();

    boolean isAdEnable();

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    View getView(Context context, SplashScreenAdInteractionListener listener);
}
