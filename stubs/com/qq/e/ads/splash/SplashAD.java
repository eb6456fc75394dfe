// Stand-in for the GDT ad SDK's SplashAD (not served by any registry): fetching answers "no ad"
// through onNoAD, and showing does nothing.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        post(() -> listener.onNoAD(noAdError()));
    }

    public int getECPM() {
        return 0;
    }

    public void showAd(ViewGroup container) {
    }
}
