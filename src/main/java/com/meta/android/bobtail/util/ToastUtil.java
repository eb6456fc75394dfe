package com.meta.android.bobtail.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown by the ad views.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void toast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast whose background is see-through, so only the text shows over the video.
     */
    public static void toastTranslucent(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (toast.getView() != null) {
            toast.getView().setAlpha(0.8f);
        }
        toast.show();
    }
}
