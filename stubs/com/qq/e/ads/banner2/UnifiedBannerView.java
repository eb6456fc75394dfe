// Stand-in for the GDT ad SDK's UnifiedBannerView (not served by any registry): loading answers
// "no ad" through onNoAD, posted to the main thread; the bidding reports do nothing.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        if (listener == null) {
            return;
        }
        AdError error = new AdError(LiteAbstractAD.NO_AD_CODE, LiteAbstractAD.NO_AD_MSG);
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(error));
    }

    public int getECPM() {
        return 0;
    }

    public void destroy() {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
