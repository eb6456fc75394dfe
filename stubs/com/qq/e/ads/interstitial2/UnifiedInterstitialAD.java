// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (not served by any registry): loading
// answers "no ad" through onNoAD, and the ad is never valid.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        post(() -> listener.onNoAD(noAdError()));
    }

    public void loadFullScreenAD() {
        post(() -> listener.onNoAD(noAdError()));
    }

    public boolean isValid() {
        return false;
    }

    public int getECPM() {
        return 0;
    }

    public void show(Activity activity) {
    }

    public void showFullScreenAD(Activity activity) {
    }
}
