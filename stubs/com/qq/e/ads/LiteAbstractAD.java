// Stand-in for the GDT ad SDK's LiteAbstractAD (not served by any registry): the base of the
// loadable ads, with the bidding reports and the main-thread "no ad" answer they share.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public abstract class LiteAbstractAD {
    /** Error code and message every load answers with. */
    public static final int NO_AD_CODE = 5004;
    public static final String NO_AD_MSG = "no ad";

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }

    protected static AdError noAdError() {
        return new AdError(NO_AD_CODE, NO_AD_MSG);
    }

    protected static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
