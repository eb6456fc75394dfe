package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

/**
 * Screen size and density of the device, measured once at SDK init (measureScreen), and dp
 * conversion.
 */
public final class DisplayUtil {
    private static int screenWidth;
    private static int screenHeight;
    private static float screenDensity = 1f;
    private static int screenDensityDpi = DisplayMetrics.DENSITY_DEFAULT;

    private DisplayUtil() {
    }

    /** Reads the screen's metrics from the SDK's context. */
    public static void measureScreen() {
        Context context = AdSdkConfigHolder.getInstance().getContext();
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
        screenDensityDpi = metrics.densityDpi;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScrrenHeight() {
        return screenHeight;
    }

    public static float getScreenDensity() {
        return screenDensity;
    }

    public static int getScreenDensityDpi() {
        return screenDensityDpi;
    }

    public static int dp2px(float dp) {
        return (int) (dp * screenDensity + 0.5f);
    }

    /**
     * The orientation of the window manager's display: Configuration.ORIENTATION_LANDSCAPE (2)
     * when it is wider than high, else Configuration.ORIENTATION_PORTRAIT (1).
     */
    public static int getCurrentWmOrientation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getConfiguration().orientation;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels > metrics.heightPixels
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
