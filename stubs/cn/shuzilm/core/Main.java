// Stand-in for the Shuzilm device-id SDK's Main (not served by any registry): no id is ever
// found, so each query answers null to its listener on the main thread.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Main {
    private Main() {
    }

    public static void init(Context context, String publicKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int type,
                                  Listener listener) {
        answerNone(listener);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        answerNone(listener);
    }

    public static void getDeviceLabel(int type, Listener listener) {
        answerNone(listener);
    }

    private static void answerNone(Listener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.handler(null));
        }
    }
}
