// Stand-in for the GDT ad SDK's NativeUnifiedAD (not served by any registry): loading answers
// "no ad" through onNoAD, posted to the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        AdError error = new AdError(LiteAbstractAD.NO_AD_CODE, LiteAbstractAD.NO_AD_MSG);
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(error));
    }
}
