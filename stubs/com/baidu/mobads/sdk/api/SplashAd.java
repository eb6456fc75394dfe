// Stand-in for the Baidu ad SDK's SplashAd (not served by any registry): loading answers "no ad"
// through onAdFailed, posted to the main thread; the ad is never ready.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    /** Reason every load answers with. */
    public static final String NO_AD_REASON = "no ad";

    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(NO_AD_REASON));
    }

    public boolean isReady() {
        return false;
    }

    public String getECPMLevel() {
        return "";
    }

    public void show(ViewGroup container) {
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }

    public void destroy() {
    }
}
