package kotlin.jvm.internal;

import app.process.ProcessInfo;
import timber.log.Timber;

/**
 * App helpers that the shrinker placed here: the process's start-up state and the dp to px
 * conversion, plus the pay code's log calls.
 */
public final class AppHelpers {
    /** This process's start-up state, set by AppStartup when the app attaches. */
    public static ProcessInfo processInfo;

    /** Pixels for {@code dp} dp. */
    public static int dpToPx(int dp) {
        return CommonUtils.dpToPx(dp);
    }

    /** Pixels for {@code dp} dp. */
    public static int dpToPx(float dp) {
        return CommonUtils.dpToPx(dp);
    }

    public static void logDebug(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }
}
