// Stand-in for the 7moor customer-service SDK's MoorUtils (not served by any registry): asks the
// platform whether a network is connected.
package com.moor.imkf.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class MoorUtils {
    private MoorUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
