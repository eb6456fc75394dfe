package com.meta.android.bobtail;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide limits for the install/open tips (see ApkManager.getRecommendApk), held in static
 * fields. The host overwrites them at start-up from its cloud switch; until then these defaults
 * apply. Times are compared against System.currentTimeMillis() differences.
 */
@Keep
public final class BobtailSdkTipsShowParam {
    /** How often an apk that is not built in may be recommended. */
    public static int countLimit = 3;
    /** Least time between two recommendations of an apk that is not built in. */
    public static long timeLimit = 24 * 60 * 60 * 1000L;
    /** How often a built-in apk may be recommended. */
    public static int installCountLimit = 3;
    /** Least time between two recommendations of a built-in apk. */
    public static long installTimeLimit = 24 * 60 * 60 * 1000L;
    /** Packages the host knows; a built-in apk not in this list is not recommended. */
    public static List<String> pkgList = new ArrayList<>();

    private BobtailSdkTipsShowParam() {
    }
}
