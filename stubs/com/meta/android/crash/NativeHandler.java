// Stand-in for the crash SDK's native crash capture (xCrash's NativeHandler, not served by any
// registry): its native library (signal handlers that write native tombstones) cannot load here,
// so initialize installs nothing; no native crash is ever reported.
package com.meta.android.crash;

import android.content.Context;

import callback.ReportCallback;

public final class NativeHandler {

    public static final NativeHandler instance = new NativeHandler();

    private NativeHandler() {
    }

    /** Answers 0, as the SDK does when it is set up; no signal handler is installed. */
    public int initialize(Context context, String appId, String appVersion, String logDir,
                          boolean crashEnable, boolean crashRethrow, int dumpThreadsCountMax,
                          String[] ignoreThreadNames, ReportCallback callback, boolean anrEnable) {
        return 0;
    }
}
