// Stand-in for the virtual-core engine's FCM bridge (core.export.direct). Without the engine there
// is nothing to set up: both calls do nothing.
package core.export.direct;

import android.content.Context;

public final class FCM {
    public static void initialize(Context context) {
    }

    public static void supplement(Context context) {
    }
}
