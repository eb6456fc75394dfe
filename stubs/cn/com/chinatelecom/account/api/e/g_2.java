// Stand-in for the China Telecom SDK's log endpoint holder (obfuscated class e.g, not served by
// any registry): points at a loopback port where nothing listens, so uploads fail at once.
package cn.com.chinatelecom.account.api.e;

public final class g_2 {
    /** The log upload address; tests may point it at a local server. */
    public static volatile String logUrl = "http://127.0.0.1:9/log";

    private g_2() {
    }

    public static String c() {
        return logUrl;
    }
}
