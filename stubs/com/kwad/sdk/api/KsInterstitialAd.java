// Stand-in for the Kuaishou ad SDK's KsInterstitialAd (not served by any registry): an
// interstitial ad as the callers use it. The stand-in loads no ads, so none is ever made.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsInterstitialAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onSkippedAd();
    }

    int getECPM();

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
