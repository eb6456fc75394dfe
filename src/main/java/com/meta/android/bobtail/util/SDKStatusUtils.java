package com.meta.android.bobtail.util;

import com.meta.android.bobtail.BuildConfig;

/**
 * The SDK's own version, as sent with requests and events.
 */
public final class SDKStatusUtils {

    private SDKStatusUtils() {
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
