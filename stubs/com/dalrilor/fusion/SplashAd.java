// Stand-in for the BeiZi ad SDK's SplashAd (not served by any registry): loading answers "no ad"
// through onAdFailedToLoad, posted to the main thread; showing does nothing.
package com.dalrilor.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /** Error code every load answers with. */
    public static final int NO_AD_CODE = 3;

    private final AdListener listener;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long totalTime) {
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(NO_AD_CODE));
    }

    public int getECPM() {
        return 0;
    }

    public void show(ViewGroup container) {
    }
}
