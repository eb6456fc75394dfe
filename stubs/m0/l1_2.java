// Stand-in for the channel reader of the ad-tracking (hume) SDK (not served by any registry): it
// reads the channel payloads the SDK's packer writes into the APK; this stand-in finds none, so
// both payloads stay null once read.
package m0;

import android.content.Context;

public final class l1_2 {
    /** The two channel payloads (JSON), as read from the APK; null when none. */
    public static String[] a = new String[2];
    /** Whether the payloads were read. */
    public static boolean b_4;

    private l1_2() {
    }

    public static void b(Context context) {
    }
}
