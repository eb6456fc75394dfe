// Stand-in for the China Telecom SDK's Helper codec (not served by any registry), used by the
// log reporter: the stand-in leaves data as it is.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public final class Helper {
    private Helper() {
    }

    public static String guulam(Context context, String data) {
        return data;
    }

    public static String eneulret(String data) {
        return data;
    }

    public static byte[] dneulret(byte[] data) {
        return data;
    }
}
