// Stand-in for the Kuaishou attribution SDK's TurboHelper (not served by any registry): the
// package carries no channel, so it answers null.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {
    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
